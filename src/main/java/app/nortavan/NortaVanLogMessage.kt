package app.nortavan

import app.common.TestInAppHelper
import dialog.ShowNortaVanLogMessages
import function.LogMessageSupplier

/** The test in-app show's log line [id] (ShowNortaVan's lines), told by [helper]. */
class NortaVanLogMessage(id: Int, val helper: TestInAppHelper) : LogMessageSupplier by ShowNortaVanLogMessages(id, null)
