/*
 * Lists the menu entries and maps each one to a display title, subtitle and icon, and relates
 * sub-pages to the root entries they open from. Titles and subtitles are read from string
 * resources through App.instance, so the application instance must exist before these are called.
 * isRootOption and getParent agree: each root option is its own parent, and each non-root option
 * maps to a different option.
 */
package com.my.jump.lab.domain.model

import com.my.jump.lab.App
import com.my.jump.lab.R

enum class MenuOption {
    NONE, SETTINGS, PAPERS, TUTORIALS, EXPORT_DATA, MANUAL_DATA, CREDITS, EMAIL,
    TERMS, PRIVACY, CREDITS_WEB, TUTORIALS_WEB, TEST_PAPERS, TEST_PAPERS_WEB;

    companion object {
        /**
         * Nine options have a title; NONE and the four sub-page entries fall through to an empty
         * string.
         */
        fun getTitle(obj: MenuOption): String {
            return when (obj) {
                CREDITS -> App.instance.getString(R.string.CREDITS)
                EMAIL -> App.instance.getString(R.string.email)
                EXPORT_DATA -> App.instance.getString(R.string.EXPORT_DATA)
                MANUAL_DATA -> App.instance.getString(R.string.MANUAL)
                PAPERS -> App.instance.getString(R.string.SCIENCE)
                TERMS -> App.instance.getString(R.string.TERMS)
                PRIVACY -> App.instance.getString(R.string.PRIVACY)
                SETTINGS -> App.instance.getString(R.string.SETTINGS_PICKER)
                TUTORIALS -> App.instance.getString(R.string.VIDEO_TUTORIAL)
                else -> ""
            }
        }

        /**
         * Six options have a subtitle; EMAIL, TERMS and PRIVACY get an empty string even though
         * they have titles.
         */
        fun getSubtitle(obj: MenuOption): String {
            return when (obj) {
                CREDITS -> App.instance.getString(R.string.MENU7)
                EXPORT_DATA -> App.instance.getString(R.string.MENU5)
                MANUAL_DATA -> App.instance.getString(R.string.MENU6)
                PAPERS -> App.instance.getString(R.string.MENU3)
                SETTINGS -> App.instance.getString(R.string.MENU2)
                TUTORIALS -> App.instance.getString(R.string.MENU4)
                else -> ""
            }
        }

        /**
         * Options without their own icon fall back to empty_point, so a drawable id is returned
         * for every option.
         */
        fun getIconId(obj: MenuOption): Int {
            return when (obj) {
                CREDITS -> R.drawable.ic_menu_lightbulb
                EMAIL -> R.drawable.ic_menu_mail
                EXPORT_DATA -> R.drawable.ic_menu_share
                MANUAL_DATA -> R.drawable.ic_menu_edit
                PAPERS -> R.drawable.ic_menu_science
                TERMS -> R.drawable.ic_menu_file
                PRIVACY -> R.drawable.ic_menu_hand
                SETTINGS -> R.drawable.ic_menu_settings
                TUTORIALS -> R.drawable.ic_menu_tutorial
                else -> R.drawable.empty_point
            }
        }

        // Sub-pages map back to the option they were opened from
        fun getParent(obj: MenuOption): MenuOption {
            // A parent is resolved one level at a time: TEST_PAPERS_WEB gives TEST_PAPERS, and a
            // second call gives PAPERS. Root options return themselves.
            return when (obj) {
                TEST_PAPERS -> PAPERS
                CREDITS_WEB -> CREDITS
                TUTORIALS_WEB -> TUTORIALS
                TEST_PAPERS_WEB -> TEST_PAPERS
                else -> obj
            }
        }

        /**
         * This when has no else, so adding an enum value stops compilation until the new value is
         * classified here.
         */
        fun isRootOption(obj: MenuOption): Boolean {
            return when (obj) {
                NONE, SETTINGS, PAPERS, TUTORIALS, EXPORT_DATA, MANUAL_DATA, CREDITS, EMAIL, TERMS, PRIVACY -> true
                CREDITS_WEB, TUTORIALS_WEB, TEST_PAPERS, TEST_PAPERS_WEB -> false
            }
        }
    }
}
