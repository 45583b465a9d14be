/*
 * Shows a bottom sheet with a permission message that the user can't dismiss by back press or
 * outside tap. Confirm opens this app's system details settings page and then closes the sheet;
 * Cancel only closes it. The dialog is created before the binding so that both click listeners can
 * capture it.
 */
package com.welbetia.stomachlove.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import com.welbetia.stomachlove.databinding.DialogPermissionSettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 权限设置弹层
 */
fun showPermissionSettingDialog(
    context: Context,
    message: String
) {
    val inflater = LayoutInflater.from(context)
    val dialog = BottomSheetDialog(context)
    val binding = DialogPermissionSettingBinding.inflate(inflater).apply {
        tvPermission.text = message
        tvPermissionConfirm.setOnClickListener {
            openAppDetailSetting(context)
            dialog.dismiss()
        }
        tvPermissionCancel.setOnClickListener { dialog.dismiss() }
    }
    dialog.apply {
        setContentView(binding.root)
        setCancelable(false)
        show()
    }
}

/**
 * 打开应用详情设置页面
 */
private fun openAppDetailSetting(context: Context) {
    Intent().apply {
        // Required when context is not an Activity, since starting an activity from another
        // Context without this flag throws.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds package:<this app's package>, which points the settings screen at this app.
        data = Uri.fromParts("package", context.packageName, null)
    }.let { context.startActivity(it) }
}
