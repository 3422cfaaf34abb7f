package util

/** Takes one value: androidx's Consumer, which activities take as their new-intent listeners. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
