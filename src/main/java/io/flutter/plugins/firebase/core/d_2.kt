package io.flutter.plugins.firebase.core

/** The task runner under the name that its push caller uses (kind 20: a scheduled test in-app). */
typealias d_2 = TaskRunnable
