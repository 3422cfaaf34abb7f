package app.conversation.dispatch

/** The record plugin (its recorder takes a recording's settings), under the name its callbacks use. */
typealias RecorderPlugin = recorder.AudioRecordPlugin
