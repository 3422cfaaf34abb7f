package Hc

/**
 * A function object of one argument, the one-argument counterpart of [a_2].
 */
interface c_2 : (Any?) -> Any?
