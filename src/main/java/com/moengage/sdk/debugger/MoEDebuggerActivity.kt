package com.moengage.sdk.debugger

import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.debugger.DebuggerLogAction
import app.debugger2.DebuggerEnableTask
import app.debugger2.DebuggerViewModel
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.tasks2.ComponentFactory
import com.torvoto.app.R
import debugger.DebuggerManager
import logger.Logger2

/**
 * The SDK debugger's screen for the instance named by the intent's [EXTRA_APP_ID]: it enables the
 * debugger for that instance (a session with verbose logs for two hours) and shows its state.
 */
class MoEDebuggerActivity : ComponentActivity() {
    @JvmField
    val a_3 = "SDKDebugger_3.0.0_MoEDebuggerActivity"

    private lateinit var viewModel: DebuggerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Logger2.log(null, DebuggerLogAction(this, 2))
            val sdkInstance = InstanceRegistry.getInstance(intent.getStringExtra(EXTRA_APP_ID))
            if (sdkInstance == null) {
                Logger2.log(null, DebuggerLogAction(this, 3))
                finish()
                return
            }
            setContentView(R.layout.moe_debugger_activity)
            Logger2.log(null, DebuggerLogAction(this, 5))
            viewModel = DebuggerViewModel(sdkInstance, ComponentFactory(applicationContext, sdkInstance, 6)() as DebuggerManager)
            Logger2.log(null, DebuggerLogAction(this, 1))
            val status = findViewById<TextView>(R.id.moe_debugger_status)!!
            val logLevel = findViewById<TextView>(R.id.moe_debugger_log_level)!!
            viewModel.debuggerStatus.observe(this) { status.text = getString(R.string.moe_debugger_status, it.name) }
            viewModel.debuggerLogConfig.observe(this) { logLevel.text = getString(R.string.moe_debugger_log_level, it.level) }
            initStaticViewData(sdkInstance)
            sdkInstance.taskHandler.execute(DebuggerEnableTask(viewModel, VERBOSE, 1))
        } catch (t: Throwable) {
            Logger2.log(null, 1, t, null, DebuggerLogAction(this, 4))
        }
    }

    private fun initStaticViewData(sdkInstance: SdkComponents) {
        Logger2.log(null, DebuggerLogAction(this, 6))
        findViewById<TextView>(R.id.moe_debugger_workspace_id)!!.text =
            getString(R.string.moe_debugger_workspace_id, sdkInstance.instanceConfig.instanceId)
    }

    companion object {
        /** The menu item that shares the debugger's session. */
        @JvmField
        val Q = 1

        /** The intent extra that names the instance's app id. */
        const val EXTRA_APP_ID = "moe_app_id"

        /** The log level a debugger session logs at. */
        private const val VERBOSE = 5
    }
}
