/*
 * Shows a web page inside the fragment and sets the host activity's title bar. newInstance stores
 * the url, previous screen and title in the arguments. onViewCreated binds the view, enables
 * JavaScript, attaches the two clients and starts loading the url. The view client shows or hides
 * the progress bar, and the chrome client fills it in. onResume and onPause pass through to the
 * WebView, and onDestroyView detaches and destroys it.
 */
package com.my.jump.lab.presentation.ui.menu

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentWebBinding
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebFragment : Hilt_WebFragment() {
    // Kept in the arguments, where the fragment manager finds them when it makes the fragment again
    private val url get() = requireArguments().getString("url")!!
    /**
     * Each getter reads the bundle on every access and throws if the key is absent, so the
     * fragment has to be built through newInstance.
     */
    private val previousScreen get() = requireArguments().getString("previousScreen")!!
    private val title get() = requireArguments().getString("title")!!

    private lateinit var fragmentWebBinding: FragmentWebBinding

    interface OnWebViewCreatedListener {
        fun onWebViewCreated()
    }
    /**
     * Called at the end of onViewCreated after loading has started, and cleared in onDestroyView.
     */
    private var onWebViewCreatedListener: OnWebViewCreatedListener? = null

    companion object {
        fun newInstance(
            url: String,
            previousScreen: String,
            title: String
        ): WebFragment {
            val fragment = WebFragment()
            fragment.arguments = bundleOf("url" to url, "previousScreen" to previousScreen, "title" to title)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentWebBinding = FragmentWebBinding.bind(view)

        with(fragmentWebBinding) {

            webView.settings.javaScriptEnabled = true
            // Gets the whole binding so that it can show the progress bar when a page starts and
            // hide it when the page finishes.
            webView.webViewClient = DefaultWebViewClient(this)
            webView.webChromeClient = DefaultWebChromeClient(progressBar)
            webView.loadUrl(url)

            onWebViewCreatedListener?.onWebViewCreated() // Notify that the web view has been created
        }
    }

    open class DefaultWebViewClient(private val fragmentBinding: FragmentWebBinding) :
        WebViewClient() {

        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            fragmentBinding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(webView: WebView, url: String) {
            fragmentBinding.progressBar.visibility = View.GONE
        }

        /**
         * Returning false lets the WebView load every link itself, so navigation stays inside the
         * fragment.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean = false
    }

    class DefaultWebChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // newProgress runs from 0 to 100 as the page loads.
            progressBar.progress = newProgress
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(title, previousScreen)

        with(fragmentWebBinding.webView) {
            onResume()
            hideKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        fragmentWebBinding.webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onWebViewCreatedListener = null

        with(fragmentWebBinding.webView) {
            (parent as ViewGroup).removeView(this)
            removeAllViews()
            destroy()
        }
    }
}
