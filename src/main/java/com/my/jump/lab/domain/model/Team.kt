/*
 * A team record holding an id, a name and image data.
 */
package com.my.jump.lab.domain.model

data class Team(
    var id: Int = 0,
    var name: String = "",
    var imagePath: String = "",
    var image: ByteArray? = null
) {
    /**
     * Properties declared in the body are left out of the data class's equals, hashCode and copy.
     */
    var isSelected = false
    var users: List<User> = ArrayList()
}
