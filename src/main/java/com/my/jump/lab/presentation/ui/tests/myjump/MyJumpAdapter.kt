/*
 * Shows jump results as RecyclerView rows, one per MyJump, and for most test types marks each row
 * with the percent change against the entry after it in the list. onBindViewHolder takes the item
 * and picks the neighbour's comparison value from that neighbour's own typeId. It hands both to
 * ViewHolder.bind, which fills the date, load and value texts by test type and the chosen
 * magnitude. Units are read from GlobalSettings.useMetricSystem() at bind time, so rows reflect a
 * changed setting only once rebound. The long-click result tells Android whether the event was
 * consumed, while the click lambda's result is discarded.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyJumpBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toInches
import com.my.jump.lab.presentation.utils.toPounds
import kotlin.math.abs

/**
 * A null magnitude matches no named case, so each value when falls to its else branch (power,
 * stiffness or imbalance), asymmetry shows the flight figure, and repeated jumps show contact
 * time.
 */
class MyJumpAdapter(
    private val myJumps: List<MyJump>,
    private val magnitude: Magnitude?,
    private val longClickListener: (MyJump) -> Boolean,
    private val clickListener: (MyJump) -> Boolean
) : RecyclerView.Adapter<MyJumpAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        val binding =
            RowMyJumpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = myJumps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myJump: MyJump = myJumps[position]
        // The last row has no neighbour, so it gets 0.0, which bind reads as "no comparison"; a
        // real neighbour value of 0.0 is treated the same way, which also avoids dividing by zero.
        val rowLastPosition = position == myJumps.size - 1
        holder.bind(
            myJump,
            rowLastPosition,
            // the next (older) row's value of the magnitude that bind compares for this test
            if (!rowLastPosition) myJumps[position + 1].let {
                // The field is chosen by the neighbour's type, not this row's: drop jumps,
                // asymmetry and repeated jumps all fall to jumpHeight.
                when (it.typeId) {
                    Test.MYJUMP_VERTICAL_RSI.ordinal -> it.rsiMod
                    Test.MYJUMP_HORIZONTAL.ordinal -> it.distance
                    Test.MYJUMP_FORCE_CMJ.ordinal, Test.MYJUMP_FORCE_SJ.ordinal -> it.imbalance
                    else -> it.jumpHeight
                }
            } else 0.0,
            magnitude
        )
        // Listeners are reattached on every bind so a recycled view reports the item it now shows,
        // not the one it was created for.
        holder.itemView.setOnLongClickListener { longClickListener(myJump) }
        holder.itemView.setOnClickListener { clickListener(myJump) }
    }

    class ViewHolder(private val itemBinding: RowMyJumpBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * previousJump of 0.0 means no comparison; otherwise it is the value this row's change is
         * measured against.
         */
        fun bind(
            myJump: MyJump,
            lastPosition: Boolean,
            previousJump: Double,
            magnitude: Magnitude?
        ): Unit = with(itemBinding) {
            // The separator is hidden only on the last row.
            setVisible(separator, !lastPosition)
            // A blank color string hides the icon; any other string is mapped to a drawable by
            // AdviseColor.
            if (myJump.color.isNotBlank()) {
                setVisible(color, true)
                color.setImageResource(AdviseColor.getImageResource(myJump.color))
            } else {
                setVisible(color, false)
            }
            when (myJump.typeId) {
                Test.MYJUMP_VERTICAL_CMJ.ordinal,
                Test.MYJUMP_VERTICAL_SJ.ordinal,
                Test.MYJUMP_VERTICAL_CMJFREE.ordinal -> {
                    val percentage: Double
                    // Example: height 33 against 30 gives 33*100/30-100 = 10.0, rounded to one
                    // decimal via *10, round, /10, shown as an up arrow, "10.0% - " and the date.
                    // A lower value gets a down arrow; an equal one gets an up arrow and 0.0%.
                    if (previousJump != 0.0) {
                        percentage =
                            Math.round((myJump.jumpHeight * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.jumpHeight < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }
                    // The number goes through toPounds and the unit label is picked separately
                    // from the metric setting.
                    load.text = "${toPounds(myJump.load).format(1)} ${
                        if (GlobalSettings.useMetricSystem()) {
                            "kg"
                        } else {
                            "lb"
                        }
                    }"
                    // The height case uses toInches on jumpHeight unscaled; the drop-jump case
                    // below scales by 100 first.
                    value.text = when (magnitude) {
                        Magnitude.FLIGHT_TIME -> "${myJump.flightTime.format(1)} ms"
                        Magnitude.JUMP_HEIGHT -> "${
                            toInches(myJump.jumpHeight).format(
                                1
                            )
                        } ${
                            if (GlobalSettings.useMetricSystem()) {
                                "cm"
                            } else {
                                "in"
                            }
                        }"

                        Magnitude.VELOCITY -> "${myJump.velocity.format(1)} m/s"
                        Magnitude.FORCE -> "${myJump.force.format(1)} N"
                        else -> "${myJump.power.format(1)} W"
                    }
                }

                Test.MYJUMP_VERTICAL_DJ.ordinal -> {
                    val percentage: Double
                    if (previousJump != 0.0) {
                        percentage =
                            Math.round((myJump.jumpHeight * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.jumpHeight < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }
                    // Metric shows the box in metres; otherwise it divides by 0.0254 to get
                    // inches, so 0.30 m becomes 11.8 in.
                    load.text = "${(if (GlobalSettings.useMetricSystem()) myJump.box else myJump.box / 0.0254).format(1)} ${
                        if (GlobalSettings.useMetricSystem()) {
                            "m"
                        } else {
                            "in"
                        }
                    }"
                    // RSI and stiffness use two decimals, times use none.
                    value.text = when (magnitude) {
                        Magnitude.RSI -> myJump.rsi.format(2)
                        Magnitude.JUMP_HEIGHT -> "${
                            toInches(myJump.jumpHeight * 100).format(
                                2
                            )
                        } ${
                            if (GlobalSettings.useMetricSystem()) {
                                "cm"
                            } else {
                                "in"
                            }
                        }"

                        Magnitude.FLIGHT_TIME -> "${myJump.flightTime.format(0)} ms"
                        Magnitude.CONTACT_TIME -> "${myJump.contactTime.format(0)} ms"
                        else -> "${myJump.stiffness.format(2)} kN/m"
                    }
                }

                Test.MYJUMP_VERTICAL_RSI.ordinal -> {
                    // RSI rows compare rsiMod, matching what onBindViewHolder takes from an RSI
                    // neighbour, and show no load.
                    if (previousJump != 0.0) {
                        val percentage =
                            Math.round((myJump.rsiMod * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.rsiMod < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }

                    setVisible(load, false)
                    value.text = myJump.rsiMod.format(2)
                }

                Test.MYJUMP_HORIZONTAL.ordinal -> {
                    // Horizontal rows compare distance and show no load.
                    if (previousJump != 0.0) {
                        val percentage =
                            Math.round((myJump.distance * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.distance < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }

                    setVisible(load, false)
                    value.text = "${toInches(myJump.distance).format(1)} ${
                        if (GlobalSettings.useMetricSystem()) {
                            "cm"
                        } else {
                            "in"
                        }
                    }"
                }

                Test.MYJUMP_ASYMMETRY.ordinal -> {
                    // Asymmetry compares jumpHeight, matching the neighbour's else branch, while
                    // the value shown is an asymmetry percent.
                    if (previousJump != 0.0) {
                        val percentage =
                            Math.round((myJump.jumpHeight * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.jumpHeight < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }

                    load.text = "${(if (GlobalSettings.useMetricSystem()) myJump.box else myJump.box / 0.0254).format(1)} ${
                        if (GlobalSettings.useMetricSystem()) {
                            "m"
                        } else {
                            "in"
                        }
                    }"

                    // Only ASYMMETRY_CONTACT shows the contact figure; every other magnitude, null
                    // included, shows the flight figure.
                    value.text = "${
                        if (magnitude == Magnitude.ASYMMETRY_CONTACT) {
                            myJump.asymmetryContact
                        } else {
                            myJump.asymmetryFlight
                        }.format(1)
                    } %"
                }

                // Repeated jumps never show a change: previousJump is ignored and the date is
                // shown plain.
                Test.MYJUMP_REPEATED.ordinal -> {
                    if (magnitude == Magnitude.JUMP_HEIGHT) {
                        value.text = "${
                            (toInches(myJump.jumpHeightAverage) * 100).format(2)
                        } ${
                            if (GlobalSettings.useMetricSystem()) {
                                "cm"
                            } else {
                                "in"
                            }
                        }"
                    } else {
                        value.text = "${myJump.contactTimeAverage.format(0)} ms"
                    }

                    date.text = myJump.date
                    setVisible(load, false)
                }

                Test.MYJUMP_FORCE_CMJ.ordinal,
                Test.MYJUMP_FORCE_SJ.ordinal -> {
                    // Force tests compare imbalance, whatever magnitude is displayed.
                    if (previousJump != 0.0) {
                        val percentage =
                            Math.round((myJump.imbalance * 100 / previousJump - 100) * 10.0) / 10.0
                        date.text =
                            "${if (myJump.imbalance < previousJump) "\u2193" else "\u2191"}${abs(percentage).format(1)}% - ${myJump.date}"
                    } else {
                        date.text = myJump.date
                    }

                    setVisible(load, false)

                    // F0 and Pmax are shown per kilogram; anything else, null included, shows
                    // imbalance as a percent.
                    value.text = when (magnitude) {
                        Magnitude.F0 -> "${myJump.f0.format(1)} N/kg"
                        Magnitude.V0 -> "${myJump.v0.format(1)} m/s"
                        Magnitude.PMAX -> "${myJump.pMax.format(1)} W/kg"
                        else -> "${myJump.imbalance.format(1)} %"
                    }
                }
            }
        }
    }
}
