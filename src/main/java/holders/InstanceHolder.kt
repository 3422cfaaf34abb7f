package holders

import models.PushConfig

/** One SDK instance's state in the plugin: its push settings. */
class InstanceHolder(@JvmField var config: PushConfig)
