package com.moengage.core.internal.data.reports

/**
 * What started a report (data) sync. The order matches the serial names given in
 * DispatchingFunction0 (kind 23): a_bg, bg_s_ret, pn_deeplink, pn_sync, a_fg_pf, e_t_e_f, a_bg_pf,
 * b_c_l, u_a_uid, force_logout, s_i_d_m_t, ses_exp, user_logout, del_user, unreg_user, a_open,
 * a_bg_fbk, u_id_set_update.
 */
enum class ReportSyncTriggerPoint {
    APP_BACKGROUND,
    BACKGROUND_SYNC_RETRY,
    PUSH_NOTIFICATION_DEEPLINK,
    PUSH_NOTIFICATION_SYNC_DATA,
    APP_FOREGROUND_PERIODIC_FLUSH,
    EVENT_TRIGGERED_DATA_FLUSH,
    APP_BACKGROUND_PERIODIC_FLUSH,
    EVENT_BATCH_COUNT_LIMIT_REACHED,
    USER_ATTRIBUTE_UNIQUE_ID,
    FORCE_LOGOUT,
    SYNC_INTERVAL_DATA_MAX_TIME,
    USER_SESSION_EXPIRED,
    USER_LOGOUT,
    DELETE_USER,
    UNREGISTER_USER,
    APP_OPEN,
    APP_BACKGROUND_FALLBACK,
    USER_IDENTIFIER_SET_OR_UPDATE;

    companion object {
        /** Writes a trigger point under its name. */
        fun serializer(): kotlinx.serialization.KSerializer<ReportSyncTriggerPoint> = kotlinx.serialization.serializer()
    }
}
