package com.moengage.core.model.environment

import kotlinx.serialization.Serializable

/**
 * The environment the SDK sends data to. DEFAULT follows the build type: test for debuggable
 * builds, live otherwise.
 */
@Serializable
enum class MoEngageEnvironment {
    DEFAULT,
    LIVE,
    TEST
}
