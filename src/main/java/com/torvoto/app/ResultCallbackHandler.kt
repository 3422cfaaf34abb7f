package com.torvoto.app

import io.flutter.plugin.common.MethodChannel.Result

import zendesk.android.ZendeskUser
import zendesk.android.b_2

/** Answers a channel call through [result]; as kind 0 it is the login success callback. */
class ResultCallbackHandler(
    val kind: Int,
    val result: Result,
) : b_2<ZendeskUser> {
    override fun onSuccess(value: ZendeskUser) {
        println("MainActivity - login success - $value")
        result.success(true)
    }
}
