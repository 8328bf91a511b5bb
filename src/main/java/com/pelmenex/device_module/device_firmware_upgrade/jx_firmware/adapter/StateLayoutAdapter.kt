/*
 * Maps the current upgrade state onto five views: a percent label, a time label, a state name, a
 * state tip and one button. Callers only assign the state property. Its setter stores the value
 * and picks a layout method by the state's runtime type. Each layout method sets the visibility of
 * all five views, so no view stays visible from the previous state. All texts come from the state
 * object, and percentages are formatted as "- n% -".
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.adapter

import android.view.View

import com.pelmenex.device_module.databinding.DeviceModuleLayoutJxFirmwareUpgradeStateBinding
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.BaseUpgradeState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeConnectFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeDownloadFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeDownloadState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeReadyState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeScanFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeScanState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeWriteFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeWriteState

/**
 * The adapter receives an existing binding and only changes visibility and text on its views.
 */
class StateLayoutAdapter(private val binding: DeviceModuleLayoutJxFirmwareUpgradeStateBinding) {

    /**
     * Assigning null, or a type with no branch below, stores the value but leaves every view as it
     * was. Assigning a progress state again reapplies its layout, which refreshes the percent and
     * time text.
     */
    var state: BaseUpgradeState? = null
        set(state) {
        field = state
        when (state) {
            is UpgradeReadyState -> setReadyLayout(state)
            is UpgradeScanState -> setScanLayout(state)
            is UpgradeScanFailedState -> setScanFailedLayout(state)
            is UpgradeConnectFailedState -> setConnectFailedLayout(state)
            is UpgradeDownloadState -> setDownloadLayout(state)
            is UpgradeDownloadFailedState -> setDownloadFailedLayout(state)
            is UpgradeWriteState -> setWriteLayout(state)
            is UpgradeWriteFailedState -> setWriteFailedLayout(state)
        }
    }

    /**
     * Only the button is visible, labelled with the state's button text.
     */
    private fun setReadyLayout(state: UpgradeReadyState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.GONE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.GONE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.GONE
        binding.btnJxFirmwareUpgrade.visibility = View.VISIBLE
        binding.btnJxFirmwareUpgrade.text = state.getButtonText()
    }

    /**
     * The button is hidden, so only the state name shows while scanning.
     */
    private fun setScanLayout(state: UpgradeScanState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.GONE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.GONE
        binding.btnJxFirmwareUpgrade.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.text = state.getStateName()
    }

    /**
     * Scan and connect failures use identical layouts, with name, tip and button texts all taken
     * from the state.
     */
    private fun setScanFailedLayout(state: UpgradeScanFailedState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.GONE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.VISIBLE
        binding.btnJxFirmwareUpgrade.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeState.text = state.getStateName()
        binding.tvJxFirmwareUpgradeStateTip.text = state.getStateTip()
        binding.btnJxFirmwareUpgrade.text = state.getButtonText()
    }

    private fun setConnectFailedLayout(state: UpgradeConnectFailedState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.GONE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.VISIBLE
        binding.btnJxFirmwareUpgrade.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeState.text = state.getStateName()
        binding.tvJxFirmwareUpgradeStateTip.text = state.getStateTip()
        binding.btnJxFirmwareUpgrade.text = state.getButtonText()
    }

    /**
     * For example, progress 42 renders as "- 42% -". timeString is shown as given, and the name,
     * tip and button stay hidden.
     */
    private fun setDownloadLayout(state: UpgradeDownloadState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeTime.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeState.visibility = View.GONE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.GONE
        binding.btnJxFirmwareUpgrade.visibility = View.GONE
        binding.tvJxFirmwareUpgradePercent.text = "- ${state.progress}% -"
        binding.tvJxFirmwareUpgradeTime.text = state.timeString
    }

    /**
     * The percent label stays visible with the progress the failed state carries, while the time
     * label is hidden.
     */
    private fun setDownloadFailedLayout(state: UpgradeDownloadFailedState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.VISIBLE
        binding.btnJxFirmwareUpgrade.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradePercent.text = "- ${state.progress}% -"
        binding.tvJxFirmwareUpgradeState.text = state.getStateName()
        binding.tvJxFirmwareUpgradeStateTip.text = state.getStateTip()
        binding.btnJxFirmwareUpgrade.text = state.getButtonText()
    }

    /**
     * Shows the same views as the download layout, so the two phases differ only in the values
     * they carry.
     */
    private fun setWriteLayout(state: UpgradeWriteState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeTime.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeState.visibility = View.GONE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.GONE
        binding.btnJxFirmwareUpgrade.visibility = View.GONE
        binding.tvJxFirmwareUpgradePercent.text = "- ${state.progress}% -"
        binding.tvJxFirmwareUpgradeTime.text = state.timeString
    }

    /**
     * Unlike the other failure layouts, the tip is hidden and its text is not set.
     */
    private fun setWriteFailedLayout(state: UpgradeWriteFailedState) {
        binding.tvJxFirmwareUpgradePercent.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeTime.visibility = View.GONE
        binding.tvJxFirmwareUpgradeState.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradeStateTip.visibility = View.GONE
        binding.btnJxFirmwareUpgrade.visibility = View.VISIBLE
        binding.tvJxFirmwareUpgradePercent.text = "- ${state.progress}% -"
        binding.tvJxFirmwareUpgradeState.text = state.getStateName()
        binding.btnJxFirmwareUpgrade.text = state.getButtonText()
    }
}
