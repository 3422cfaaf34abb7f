package text

/** The small text helpers ([strings.StringUtils]), under the name these callers use. */
typealias StringUtils = strings.StringUtils
