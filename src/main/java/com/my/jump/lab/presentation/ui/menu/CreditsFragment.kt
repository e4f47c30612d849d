/*
 * Shows the credits screen and wires each button to a link: the Twitter button starts an external
 * ACTION_VIEW intent when isANameOfAnInstalledPackage accepts its package, and every other case
 * hands a URL and a display title to MainActivity.updateMenuFragments with MenuOption.CREDITS_WEB.
 * The view is inflated in onCreateView and bound in onViewCreated, and onResume sets the title bar
 * each time the screen returns.
 */
package com.my.jump.lab.presentation.ui.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentCreditsBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.isANameOfAnInstalledPackage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreditsFragment : Hilt_CreditsFragment() {

    companion object {
        fun newInstance() = CreditsFragment()
    }

    /**
     * Assigned in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentCreditsBinding: FragmentCreditsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_credits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view that onCreateView already inflated instead of inflating the layout a
        // second time.
        fragmentCreditsBinding = FragmentCreditsBinding.bind(view)
        // Every handler casts the host to MainActivity, so hosting this fragment in another
        // activity throws ClassCastException on click.
        fragmentCreditsBinding.twitterButton.setOnClickListener {
            // Open the Twitter app when it is installed, otherwise show the page in the in-app web view
            if(isANameOfAnInstalledPackage("com.twitter.android"))
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(App.TWITTER_URL)
                    )
                )
            else
                (requireActivity() as MainActivity).updateMenuFragments(MenuOption.CREDITS_WEB, null, App.TWITTER_URL, "Twitter")
        }

        fragmentCreditsBinding.researchgateButton.setOnClickListener {
            (requireActivity() as MainActivity).updateMenuFragments(MenuOption.CREDITS_WEB, null, App.RESEARCHGATE_URL, "ResearchGate")
        }
        
        fragmentCreditsBinding.webButton.setOnClickListener {
            (requireActivity() as MainActivity).updateMenuFragments(MenuOption.CREDITS_WEB, null, "https://www.author-site.example", "author-site.example")
        }

        fragmentCreditsBinding.jaimefereButton.setOnClickListener {
            (requireActivity() as MainActivity).updateMenuFragments(MenuOption.CREDITS_WEB, null, "https://developer-site.example", "developer-site.example")
        }
    }

    /**
     * Runs every time the fragment comes back to the front, so the titles are set again after
     * another screen has changed them.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(getString(R.string.CREDITS), getString(R.string.MORE))
    }
}
