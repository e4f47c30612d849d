/*
 * Holds one user's profile as a mutable record: team link, name and image, body measurements, and
 * per-exercise distance and speed values, all defaulting to zero or empty.
 */
package com.my.jump.lab.domain.model

/**
 * Every property has a default, so User() is valid and fields can be filled in later; generated
 * equals compares image by array reference, not content.
 */
data class User(

    var id: Int = 0,
    var teamId: Int = 0,
    var name: String = "",
    var imagePath: String = "",
    var bodyMass: Double = 0.0,
    var height: Double = 0.0,
    var legLength: Double = 0.0,

    var heightAt90: Double = 0.0,

    var hp0: Double = 0.0,
    var lever: Double = 0.0,
    var deadLiftDistance: Double = 0.0,
    var hipDistance: Double = 0.0,
    var militaryDistance: Double = 0.0,
    var pressDistance: Double = 0.0,
    var pullDistance: Double = 0.0,

    var rmDeadLiftSpeed: Double = 0.0,
    var rmHipSpeed: Double = 0.0,
    var rmMilitarSpeed: Double = 0.0,
    var rmPressSpeed: Double = 0.0,
    var rmPullSpeed: Double = 0.0,
    var rmSquatSpeed: Double = 0.0,
    var squatDistance: Double = 0.0,

    var image: ByteArray? = null
) {
    // Kept out of the constructor, so not part of equals, hashCode, toString or copy
    var numTests: Int = 0
}
