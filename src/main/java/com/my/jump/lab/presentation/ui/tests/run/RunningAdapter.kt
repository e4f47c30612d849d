/*
 * Lists runs in a RecyclerView, one row each, and reports taps and long presses back to the
 * caller. onBindViewHolder takes the run at a position, treats the next list entry as its previous
 * run, and hands both, with the magnitude, to ViewHolder.bind. bind fills the value and date lines
 * by test type. When a previous run exists, it prefixes the date with a rounded percentage change
 * and an arrow.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.databinding.RowRunningBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

import kotlin.math.abs

/**
 * The runs list is read by index as given, so its order decides which run counts as previous. The
 * magnitude picks the metric compared on biomechanical rows.
 */
class RunningAdapter(
  private val runs: List<Run>,
  private val magnitude: Magnitude?,
  private val longClickListener: (Run) -> Boolean,
  private val clickListener: (Run) -> Boolean,
) : RecyclerView.Adapter<RunningAdapter.ViewHolder>() {

  class ViewHolder(
    private val itemBinding: RowRunningBinding,
  ) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * lastPosition hides the separator below the final row. previousRun is null for that row,
     * which skips every comparison.
     */
    fun bind(run: Run, lastPosition: Boolean, previousRun: Run?, magnitude: Magnitude?) {
      itemBinding.separator.setVisible(!lastPosition)
      // A blank color string hides the color image; otherwise AdviseColor maps the string to a
      // drawable.
      if (run.color.isNotBlank()) {
        itemBinding.color.setImageResource(AdviseColor.getImageResource(run.color))
        itemBinding.color.setVisible(true)
      } else {
        itemBinding.color.setVisible(false)
      }
      // With a previous run, the date line shows an arrow and the percentage change against it
      when (run.typeId) {
        // Rows are chosen by comparing typeId with the ordinal of a Test entry, so stored ids must
        // match that enum's declaration order.
        Test.RUNMATIC_RUNNING_ASYMMETRY.ordinal -> {
          itemBinding.value.text = "${run.asymmetry.format(1)} %"
          // Speed is multiplied by 3.6 for the km/h label, so a stored speed of 5.0 becomes 18.0
          // before formatting.
          itemBinding.date.text =
            if (previousRun == null) "${(run.speed * 3.6).format(1)} km/h - ${run.date}" else {
              // Worked example: an asymmetry of 11 now and 10 before gives 100*11/10-100 = 10.
              // That is scaled to 100, rounded and divided back to 10.0, which keeps one decimal.
              // abs drops the sign because the arrow carries the direction.
              val variationPercentage = abs(Math.round((100 * run.asymmetry / previousRun.asymmetry - 100) * 10.0) / 10.0)
              // Only a strictly smaller value gets the decrease arrow. An equal value shows the
              // increase arrow next to 0.0%.
              val sign = if (run.asymmetry < previousRun.asymmetry) "\u2193" else "\u2191"
              "$sign${variationPercentage.format(1)}% - ${(run.speed * 3.6).format(1)} km/h - ${run.date}"
            }
        }

        Test.RUNMATIC_RUNNING_BIOMECHANICAL.ordinal -> {
          itemBinding.value.text = "${(run.speed * 3.6).format(1)} km/h"
          // With no previous run, or with a null or unlisted magnitude, the date line shows just
          // the date.
          itemBinding.date.text =
            if (previousRun == null) run.date.toString() else when (magnitude) {
              Magnitude.CONTACT_TIME_S -> {
                // Contact time is the mean of the left and right averages, so 0.20 and 0.24 give
                // 0.22. The change is taken against the previous run's mean, computed the same
                // way.
                val contactTime = arrayOf(run.averageContactTimeLeft, run.averageContactTimeRight).average()
                val previousContactTime =
                  arrayOf(previousRun.averageContactTimeLeft, previousRun.averageContactTimeRight).average()
                val variationPercentage = abs(Math.round((100 * contactTime / previousContactTime - 100) * 10.0) / 10.0)
                val sign = if (contactTime < previousContactTime) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.FLIGHT_TIME_S -> {
                val flightTime = arrayOf(run.averageFlightTimeLeft + run.averageFlightTimeRight).average()
                val previousFlightTime =
                  arrayOf(previousRun.averageFlightTimeLeft + previousRun.averageFlightTimeRight).average()
                val variationPercentage = abs(Math.round((100 * flightTime / previousFlightTime - 100) * 10.0) / 10.0)
                val sign = if (flightTime < previousFlightTime) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.FREQUENCY -> {
                val frequency = arrayOf(run.averageFrequencyLeft + run.averageFrequencyRight).average()
                val previousFrequency =
                  arrayOf(previousRun.averageFrequencyLeft + previousRun.averageFrequencyRight).average()
                val variationPercentage = abs(Math.round((100 * frequency / previousFrequency - 100) * 10.0) / 10.0)
                val sign = if (frequency < previousFrequency) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.DELTA_Z -> {
                val deltaZ = arrayOf(run.averageDeltaZLeft + run.averageDeltaZRight).average()
                val previousDeltaZ =
                  arrayOf(previousRun.averageDeltaZLeft + previousRun.averageDeltaZRight).average()
                val variationPercentage = abs(Math.round((100 * deltaZ / previousDeltaZ - 100) * 10.0) / 10.0)
                val sign = if (deltaZ < previousDeltaZ) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.FMAX -> {
                val fMax = arrayOf(run.averageFmaxBwLeft + run.averageFmaxBwRight).average()
                val previousFMax =
                  arrayOf(previousRun.averageFmaxBwLeft + previousRun.averageFmaxBwRight).average()
                val variationPercentage = abs(Math.round((100 * fMax / previousFMax - 100) * 10.0) / 10.0)
                val sign = if (fMax < previousFMax) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.STIFFNESS -> {
                val stiffness = arrayOf(run.averageStiffnessPLeft + run.averageStiffnessPRight).average()
                val previousStiffness =
                  arrayOf(previousRun.averageStiffnessPLeft + previousRun.averageStiffnessPRight).average()
                val variationPercentage = abs(Math.round((100 * stiffness / previousStiffness - 100) * 10.0) / 10.0)
                val sign = if (stiffness < previousStiffness) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              Magnitude.ASYMMETRY -> {
                // Uses the same rounding and arrow rule as the asymmetry test, but the date line
                // carries no speed text.
                val variationPercentage = abs(Math.round((100 * run.asymmetry / previousRun.asymmetry - 100) * 10.0) / 10.0)
                val sign = if (run.asymmetry < previousRun.asymmetry) "\u2193" else "\u2191"
                "$sign${variationPercentage.format(1)}% - ${run.date}"
              }
              else -> run.date.toString()
            }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(RowRunningBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun getItemCount(): Int = runs.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val run = runs[position]
    val isLastPosition = position == runs.size - 1
    val previousRun = if (isLastPosition) null else runs[position + 1]
    holder.bind(run, isLastPosition, previousRun, magnitude)
    // Listeners are set on every bind, so a recycled row always reports the run it currently
    // shows. The long-click lambda's Boolean tells the view whether the press was consumed.
    holder.itemView.setOnLongClickListener {
      longClickListener(run)
    }
    holder.itemView.setOnClickListener {
      clickListener(run)
    }
  }
}
