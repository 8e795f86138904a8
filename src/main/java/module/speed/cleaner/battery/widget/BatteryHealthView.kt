/*
 * A battery health panel that inflates its own layout, fills text fields from one
 * BatteryInfoProvider reading and wires three action buttons whose look follows settings read
 * through BatteryStatusHelper. Construction runs bindViews once; it sets margins, fills the
 * values, attaches click listeners and ends with refreshStatus. Each action button either records
 * itself in pendingAction and opens a confirm dialog while the helper reports disabled, or resets
 * its own setting to a target and redraws. handlePendingAction acts on the recorded button if the
 * helper is now enabled, then clears it. Clicks reach the host through the onPrimaryAction and
 * onStateChanged callbacks.
 */
package module.speed.cleaner.battery.widget

import android.content.Context
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar

import kotlin.math.abs

import pribrowser.AppContextHolder
import pribrowser.BatteryStatusHelper
import pribrowser.ConfirmDialog
import pribrowser.DefaultValues
import pribrowser.DimensionConverter
import pribrowser.R
import pribrowser.RemoteConfig
import pribrowser.StringDecoder
import pribrowser.WidgetBatteryHealthBinding

class BatteryHealthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Invoked with true on each primary button click; while null, clicks do nothing.
     */
    var onPrimaryAction: ((Boolean) -> Unit)? = null
    /**
     * Receives the current value of ready when the state button is clicked.
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Set to false when an action button is clicked while the helper is disabled. Only
     * handlePendingAction sets it to true, for PENDING_ACTION_READY once enabled.
     */
    var ready = false


    fun setTitles(
        heading: () -> String = { StringDecoder.decode(byteArrayOf(), byteArrayOf()) },
        primaryAction: () -> String
    ) {

    }

    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this FrameLayout.
     */
    private var binding: WidgetBatteryHealthBinding? =
        WidgetBatteryHealthBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Kotlin runs property initializers and init blocks in source order, so binding is already
        // set here. Moving this block above binding would make bindViews see null and skip all
        // setup.
        bindViews()
    }

    /**
     * Zero dp on every side still leaves a bottom margin equal to the navigation bar height when
     * gesture navigation is off.
     */
    fun applyContainerMargins() {
        applyMargins(
            context = context,
            view = binding?.container,
            top = 0,
            bottom = 0,
            left = 0,
            right = 0
        )
    }

    /**
     * Converts dp values to pixels and sets them as margins on view, only if its layout params
     * support margins.
     */
    fun applyMargins(
        context: Context?,
        view: View?,
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {
        // Only this check uses the context parameter; the conversions below use
        // AppContextHolder.appContext.
        if (context == null) return
        // The as? cast gives null for a null view or for params without margins, which turns the
        // calls below into no-ops.
        val params = (view?.layoutParams as? ViewGroup.MarginLayoutParams)
        // With gesture navigation the bottom margin is just the dp value. Otherwise the bar height
        // is added: bottom 0 dp with a 48 px bar gives 48 px.
        params?.setMargins(
            DimensionConverter.dpToPx(AppContextHolder.appContext, left),
            DimensionConverter.dpToPx(AppContextHolder.appContext, top),
            DimensionConverter.dpToPx(AppContextHolder.appContext, right),
            if (ImmersionBar.isGesture(AppContextHolder.appContext)) DimensionConverter.dpToPx(AppContextHolder.appContext, bottom)
            else ImmersionBar.getNavigationBarHeight(AppContextHolder.appContext) + DimensionConverter.dpToPx(AppContextHolder.appContext, bottom)
        )
        // Assigning layoutParams again makes the view lay itself out with the new margins.
        view?.layoutParams = params
    }

    fun bindViews() {
        // Called before the binding check, because applyContainerMargins copes with a null
        // container.
        applyContainerMargins()
        val binding = binding ?: return
        binding.primaryButton.setOnClickListener {
            onPrimaryAction?.invoke(true)
        }

        // A single snapshot. These texts change only if bindViews runs again.
        val info = BatteryInfoProvider.getInfo(context)

        binding.levelText.text =
            "${info.level}%"

        binding.cycleCountText.text = String.format(context.getString(R.string.battery_cycle_count_format), info.cycleCount)

        binding.healthStatusText.text = getStatusLabel(info.healthStatus)

        binding.designCapacityText.text = String.format(context.getString(R.string.battery_value_format), info.designCapacity)

        binding.currentCapacityText.text = String.format(context.getString(R.string.battery_value_format), info.currentCapacity)

        binding.technologyText.text = info.technology ?: StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        // abs drops the sign of the current, so -350 and 350 both show as 350.
        binding.currentText.text = String.format(context.getString(R.string.battery_value_format), abs(info.currentMa))

        // -100000 means no temperature reading, so the default value is shown instead
        val temp = if (info.temperature == -100000) DefaultValues.DefaultBatteryValue.defaultTemperature() else info.temperature / 10f

        // Otherwise the reading is divided by 10f, so 325 becomes 32.5. The format pattern comes
        // from StringDecoder.
        binding.temperatureText.text =
            String.format(StringDecoder.decode(byteArrayOf(), byteArrayOf()), temp)+""

        binding.stateButton.setOnClickListener {
            onStateChanged?.invoke(ready)
        }

        // When disabled, the click stores PENDING_ACTION_LEVEL and opens the confirm dialog; when
        // enabled, it resets the level setting. The time and count buttons follow the same
        // pattern.
        binding.levelButton.setOnClickListener {
            if (!BatteryStatusHelper.isEnabled(context)) {
                ready = false
                pendingAction = PENDING_ACTION_LEVEL
                showConfirm()
            } else {
                resetLevelSetting()
            }
        }
        binding.timeButton.setOnClickListener {
            if (!BatteryStatusHelper.isEnabled(context)) {
                ready = false
                pendingAction = PENDING_ACTION_TIME
                showConfirm()
            } else {
                resetTimeSetting()
            }
        }
        binding.countButton.setOnClickListener {
            if (!BatteryStatusHelper.isEnabled(context)) {
                ready = false
                pendingAction = PENDING_ACTION_COUNT
                showConfirm()
            } else {
                resetCountSetting()
            }
        }

        // Runs last, so the button looks match the stored settings once the listeners are in
        // place.
        refreshStatus()
    }

    fun refreshStatus() {
        val currentLevel = BatteryStatusHelper.getLevel(context)
        val lastTime = BatteryStatusHelper.getTime(context, 0L)
        val threshold = BatteryStatusHelper.getCount(context)
        // Returns before any drawing if the binding is null.
        val binding = binding ?:return
        if (BatteryStatusHelper.isEnabled(context)) {
            val triggerColor = ContextCompat.getColor(context, R.color.battery_action_active)
            val triggerLabel = context.getString(R.string.battery_action_label)
            val triggerBg = ContextCompat.getDrawable(context, R.drawable.bg_battery_action_active)
            val normalBg = ContextCompat.getDrawable(context, R.drawable.bg_battery_action_done)

            // Active label while the stored level differs from its threshold: a stored 20 against
            // 30 shows the label, while a stored 30 clears the text.
            if (BatteryStatusHelper.getLevel(context) != getLevelThreshold()) {
                binding.levelButton.setTextColor(triggerColor)
                binding.levelButton.text = triggerLabel
                binding.levelButton.background = triggerBg
            } else {
                binding.levelButton.text = ""
                binding.levelButton.background = normalBg
            }
            // The time is compared against getTimeThreshold, which is in milliseconds.
            if (BatteryStatusHelper.getTime(context, getTimeThreshold()) != getTimeThreshold()
            ) {
                binding.timeButton.setTextColor(triggerColor)
                binding.timeButton.text = triggerLabel
                binding.timeButton.background = triggerBg
            } else {
                binding.timeButton.text = ""
                binding.timeButton.background = normalBg
            }
            // The count's target is zero, not a configured threshold.
            if (BatteryStatusHelper.getCount(
                    context
                ) != 0
            ) {
                binding.countButton.setTextColor(triggerColor)
                binding.countButton.text = triggerLabel
                binding.countButton.background = triggerBg
            } else {
                binding.countButton.text = ""
                binding.countButton.background = normalBg
            }
        } else {
            // When disabled, all three buttons share one color, background and label, whatever
            // their stored values.
            val disabledColor = ContextCompat.getColor(context, R.color.battery_action_disabled)
            binding.levelButton.setTextColor(disabledColor)
            binding.timeButton.setTextColor(disabledColor)
            binding.countButton.setTextColor(disabledColor)
            val disabledBg = ContextCompat.getDrawable(context, R.drawable.bg_battery_action_disabled)
            binding.levelButton.background = disabledBg
            binding.timeButton.background = disabledBg
            binding.countButton.background = disabledBg
            val disabledLabel = context.getString(R.string.battery_action_disabled_label)
            binding.levelButton.text = disabledLabel
            binding.timeButton.text = disabledLabel
            binding.countButton.text = disabledLabel
        }
    }

    fun getLevelThreshold(): Int {
        // Reads an Int from RemoteConfig under a decoded key, passing 30 as the default.
        return RemoteConfig.instance().getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 30)
    }

    fun getTimeThreshold(): Long {
        // The Int is multiplied by 1000L, so the product is Long. The default 30 becomes 30000,
        // and large configured values cannot overflow Int.
        return RemoteConfig.instance().getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 30) * 1000L
    }

    /**
     * BatteryManager health codes not listed here, such as BATTERY_HEALTH_COLD, map to the generic
     * other label.
     */
    fun getStatusLabel(status: Int): String {
        return when (status) {
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> context.getString(R.string.battery_health_unknown)
            BatteryManager.BATTERY_HEALTH_GOOD -> context.getString(R.string.battery_health_good)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> context.getString(R.string.battery_health_overheat)
            BatteryManager.BATTERY_HEALTH_DEAD -> context.getString(R.string.battery_health_dead)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> context.getString(R.string.battery_health_over_voltage)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> context.getString(R.string.battery_health_failure)
            else -> context.getString(R.string.battery_health_other)
        }
    }

    /**
     * -1 means nothing pending. Otherwise it holds the PENDING_ACTION code of the button that
     * opened the dialog.
     */
    private var pendingAction: Int = -1


    fun handlePendingAction() {
        when (pendingAction) {
            PENDING_ACTION_LEVEL, PENDING_ACTION_TIME, PENDING_ACTION_COUNT -> {
                if (BatteryStatusHelper.isEnabled(context)) {
                    refreshStatus()
                }
            }

            PENDING_ACTION_READY -> {
                if (BatteryStatusHelper.isEnabled(context)) {
                    ready = true
                }
            }
        }
        // Cleared in every case, so a recorded action is handled at most once, even if the helper
        // is still disabled.
        pendingAction = -1
    }

    /**
     * Without an AppCompatActivity context, it resets all settings at once with no dialog.
     * Otherwise the reset happens only on confirm.
     */
    fun showConfirm() {
        val host = context as? AppCompatActivity
        if (host == null) {
            BatteryStatusHelper.resetAll(context)
            return
        }
        ConfirmDialog(host).apply {
            // The confirm callback does not redraw the buttons. That happens on a later
            // refreshStatus, for example through handlePendingAction.
            setOnConfirm { BatteryStatusHelper.resetAll(context) }
            show()
        }
    }

    /**
     * Writes the threshold only if the stored level differs from it, then redraws so the button
     * shows its done state.
     */
    fun resetLevelSetting() {
        if (BatteryStatusHelper.getLevel(context) != getLevelThreshold()
        ) {
            BatteryStatusHelper.setLevel(context, getLevelThreshold())
        }
        refreshStatus()
    }

    fun resetTimeSetting() {
        if (BatteryStatusHelper.getTime(
                context,
                getTimeThreshold()
            ) != getTimeThreshold()
        ) {
            BatteryStatusHelper.setTime(
                context,
                getTimeThreshold()
            )
        }
        refreshStatus()

    }

    /**
     * Zeroes the stored count when nonzero, then redraws.
     */
    fun resetCountSetting() {
        if (BatteryStatusHelper.getCount(context)
            != 0
        ) {
            BatteryStatusHelper.setCount(
                context,
                0
            )
        }
        refreshStatus()
    }

    /**
     * True only when both the stored level and the stored time are at or below their thresholds.
     * With the defaults 30 and 30000, level 25 and time 20000 give true, while level 35 gives
     * false.
     */
    fun shouldShowWarning(): Boolean {
        val level = BatteryStatusHelper.getLevel(context)
        val time = BatteryStatusHelper.getTime(context, 0L)
        return level <= getLevelThreshold() && time <= getTimeThreshold()
    }

    companion object {
        const val DISABLED_VALUE = 0

        /**
         * The distinct codes let handlePendingAction tell which kind of action was recorded.
         */
        const val PENDING_ACTION_LEVEL = 120

        const val PENDING_ACTION_TIME = 121

        const val PENDING_ACTION_COUNT = 122

        const val PENDING_ACTION_READY = 123
    }
}
