/*
 * Reacts to audio devices being connected or disconnected, with the integer mode choosing one of
 * three behaviours for the same callback object. In mode 0 it keeps the BluetoothScoReceiver's set
 * of input devices current and starts or stops Bluetooth SCO depending on whether an SCO input
 * remains. Mode 1 passes a description of each changed device to an AudioDeviceBridge under the
 * callback's name, and any other mode makes an AudioRouteController recompute and apply its route.
 * target is cast to the type the mode expects, so a mismatched pair throws ClassCastException on
 * the first callback.
 */
package app.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import app.audiobridge.AudioDeviceBridge
import app.audioroute.AudioRouteController
import app.audioroute.AudioRouteState
import app.common.ArrayUtils

/**
 * Audio device callback shared by several owners: [mode] 0 drives a [BluetoothScoReceiver],
 * mode 1 forwards the devices to an [AudioDeviceBridge], any other mode refreshes an
 * [AudioRouteController].
 */
class AudioDeviceListener(
    val target: Any,
    val mode: Int
) : AudioDeviceCallback() {

    /**
     * Added inputs are merged into the receiver's HashSet, so a device already present is not
     * duplicated; a null array throws in modes 0 and 1 because of the non-null assertions.
     */
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        when (mode) {
            0 -> {
                val receiver = target as BluetoothScoReceiver
                // Only input devices count, except telephony, remote submix and echo reference.
                val scoDevices = addedDevices!!.toList()
                    .filter {
                        it.isSource
                            && it.type != AudioDeviceInfo.TYPE_TELEPHONY
                            && it.type != AudioDeviceInfo.TYPE_REMOTE_SUBMIX
                            && it.type != AudioDeviceInfo.TYPE_ECHO_REFERENCE
                    }
                receiver.scoDevices.addAll(scoDevices)

                if (
                    receiver.scoDevices.isNotEmpty() &&
                    receiver.scoDevices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
                ) {
                    val am = receiver.audioManager
                    // SCO is started only when the platform allows it outside a call and it is not
                    // already on, so repeated add events do not restart it.
                    if (am.isBluetoothScoAvailableOffCall && !am.isBluetoothScoOn) {
                        am.startBluetoothSco()
                    }
                }
            }

            1 -> {
                (target as AudioDeviceBridge).notify(
                    "onAudioDevicesAdded",
                    addedDevices!!.map(AudioDeviceBridge::describe)
                )
            }

            else -> {
                val controller = target as AudioRouteController
                // The route is recomputed from the controller's current kind, mode and device; the
                // added devices themselves are not inspected in this branch.
                controller.applyState(AudioRouteState.resolve(controller.kind, controller.mode, controller.device))
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        when (mode) {
            0 -> {
                val receiver = target as BluetoothScoReceiver
                // Only input devices count, except telephony, remote submix and echo reference.
                val scoDevices = removedDevices!!.toList()
                    .filter {
                        it.isSource
                            && it.type != AudioDeviceInfo.TYPE_TELEPHONY
                            && it.type != AudioDeviceInfo.TYPE_REMOTE_SUBMIX
                            && it.type != AudioDeviceInfo.TYPE_ECHO_REFERENCE
                    }
                // Removal matches by equality against the receiver's set, so devices that were
                // never added are ignored.
                receiver.scoDevices.removeAll(scoDevices.toSet())

                val isAnyScoDeviceConnected = receiver.scoDevices.isNotEmpty()
                    && receiver.scoDevices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
                // Once the last SCO input is gone, SCO is stopped if it is on; for example,
                // removing the only SCO input leaves no match in the set and stopBluetoothSco
                // runs.
                if (!isAnyScoDeviceConnected) {
                    val am = receiver.audioManager
                    if (am.isBluetoothScoOn) {
                        am.stopBluetoothSco()
                    }
                }
            }

            1 -> {
                (target as AudioDeviceBridge).notify(
                    "onAudioDevicesRemoved",
                    removedDevices!!.map(AudioDeviceBridge::describe)
                )
            }

            else -> {
                val controller = target as AudioRouteController
                // Clearing the device first means resolve is never handed a device that has just
                // been removed.
                if (ArrayUtils.contains(removedDevices, controller.device)) controller.device = null
                controller.applyState(AudioRouteState.resolve(controller.kind, controller.mode, controller.device))
            }
        }
    }
}
