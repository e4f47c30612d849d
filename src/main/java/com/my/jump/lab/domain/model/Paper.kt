/*
 * Holds a paper's title, description and link, and derives a publisher label from the link by
 * substring matching.
 */
package com.my.jump.lab.domain.model

import com.my.jump.lab.App
import com.my.jump.lab.R

data class Paper(
    val title: String = "",
    val description: String = "",
    val url: String = ""
) {
    // Publisher name derived from the paper's URL
    @Suppress("SpellCheckingInspection")
    fun getJournal(): String {
        // Checks run from top to bottom and the first match wins; for example, a URL containing
        // both mdpi.com and nih.gov yields MDPI. Matching is case-sensitive, and an unmatched or
        // empty url gets the localized web string.
        return when {
            url.contains("mdpi.com") -> {
                "MDPI"
            }
            url.contains("ijspp") -> {
                "Human Kinetics"
            }
            url.contains("researchgate") -> {
                "ResearchGate"
            }
            url.contains("frontiersin") -> {
                "frontiers"
            }
            url.contains("nih.gov") -> {
                "NIH"
            }
            url.contains("tandfonline") -> {
                "Taylor & Francis Group"
            }
            url.contains("journals.lww") -> {
                "LWW Journals"
            }
            url.contains("journals.plos") -> {
                "PLOS ONE"
            }
            url.contains("bjsm.bmj") -> {
                "BMJ"
            }
            url.contains("journals.sagepub") -> {
                "SAGE journals"
            }
            else -> App.instance.getString(R.string.web)
        }
    }
}
