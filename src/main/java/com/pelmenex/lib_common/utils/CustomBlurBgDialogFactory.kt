package com.pelmenex.lib_common.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.view.View

import com.pelmenex.lib_common.R

import kotlin.LazyThreadSafetyMode

/**
 * A factory that creates different screen modal dialogues [CustomBlurBgDialog]. These are configured using the
 * [CustomBlurBgDialog.Builder] pattern.
 */
internal class CustomBlurBgDialogFactory private constructor() {
    /**
     * Holds the single, lazily and synchronized created factory instance.
     */
    internal companion object {
        /**
         * The SYNCHRONIZED lazy delegate builds the factory once, on first access, even when
         * several threads read instance at the same moment. The private constructor leaves this as
         * the only way to get one.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomBlurBgDialogFactory()
        }
    }

    /**
     * Create an error dialog with a blurry background and an error message.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param errorText The error message to display in the dialog.
     */
    fun createErrorDialog(context: Context, blurBitmap: Bitmap, errorText: String): CustomBlurBgDialog {
        // Neither button text nor a click listener is set. With cancelling disabled below, the
        // caller must dismiss this dialog in code.
        val builder = CustomBlurBgDialog.Builder()
            .setImageIcon(R.mipmap.ic_failure)
            .setImageBg(blurBitmap)
            .setStatus(errorText)
        val dialog = CustomBlurBgDialog(context)
        // The dialog is only built here. Nothing in this factory calls show(), so the caller must.
        dialog.setBuilder(builder)
        // Back presses and touches outside are both ignored. Every method here except
        // createTwoButtonSpnDialog fixes these two flags to false.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a success dialog with a blurry background and a success message.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param successText The success message to display in the dialog.
     */
    fun createSuccessDialog(context: Context, blurBitmap: Bitmap, successText: String): CustomBlurBgDialog {
        // This matches the error dialog except for the icon. No button text is set here either, so
        // the caller closes it in code.
        val builder = CustomBlurBgDialog.Builder()
            .setImageIcon(R.mipmap.ic_success)
            .setImageBg(blurBitmap)
            .setStatus(successText)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with a title that only has one button. A single button will be displayed in the dialog,
     * allowing the user to perform a single action.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param title The title to display in the dialog.
     * @param content The content message to display in the dialog.
     * @param btnText The text to display on the single button in the dialog.
     * @param singleClickListener The click listener for the single button in the dialog.
     */
    fun createSingleButtonDialog(context: Context, blurBitmap: Bitmap, title: String, content: String, btnText: String, singleClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // The listener may be null and is handed to the builder as is.
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setStatus(content)
            .setSingleText(btnText)
            .setSingleClickListener(singleClickListener)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with a title and styled content that only has one button. A single button will be displayed
     * in the dialog, allowing the user to perform a single action.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param title The title to display in the dialog.
     * @param content The styled content message to display in the dialog.
     * @param btnText The text to display on the single button in the dialog.
     * @param singleClickListener The click listener for the single button in the dialog.
     */
    fun createSingleButtonSpnDialog(context: Context, blurBitmap: Bitmap, title: String, content: SpannableStringBuilder, btnText: String, singleClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // setStatusStyleTxt takes the place of setStatus so the spans in content reach the builder
        // rather than a plain String.
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setStatusStyleTxt(content)
            .setSingleText(btnText)
            .setSingleClickListener(singleClickListener)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with a title and an animation from the assets that only has one button. A single button
     * will be displayed in the dialog, allowing the user to perform a single action.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param title The title to display in the dialog.
     * @param btnText The text to display on the single button in the dialog.
     * @param assetFilename The name of the asset file to display.
     * @param assetFolder The asset folder containing the file.
     * @param singleClickListener The click listener for the single button in the dialog.
     */
    fun createSingleButtonGifDialog(context: Context, blurBitmap: Bitmap, title: String, btnText: String, assetFilename: String, assetFolder: String, singleClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // No status text is set. The asset file name and its folder reach the builder as separate
        // values.
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setSingleText(btnText)
            .setAssetFilename(assetFilename)
            .setAssetFolder(assetFolder)
            .setSingleClickListener(singleClickListener)

        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with a title and two buttons.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param title The title to display in the dialog.
     * @param content The content message to display in the dialog.
     * @param leftBtnText The text to display on the left button in the dialog.
     * @param rightBtnText The text to display on the right button in the dialog.
     * @param leftClickListener The click listener for the left button in the dialog.
     * @param rightClickListener The click listener for the right button in the dialog.
     */
    fun createTwoButtonDialog(context: Context, blurBitmap: Bitmap, title: String, content: String, leftBtnText: String, rightBtnText: String, leftClickListener: View.OnClickListener?, rightClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // Both listeners may be null independently. Each is passed through unchanged.
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setStatus(content)
            .setLeftText(leftBtnText)
            .setRightText(rightBtnText)
            .setLeftClickListener(leftClickListener)
            .setRightClickListener(rightClickListener)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with a title, styled content and two buttons.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param canOutCancel Whether the dialog can be cancelled, also by touching outside of it.
     * @param title The title to display in the dialog.
     * @param content The styled content message to display in the dialog.
     * @param leftBtnText The text to display on the left button in the dialog.
     * @param rightBtnText The text to display on the right button in the dialog.
     * @param leftClickListener The click listener for the left button in the dialog.
     * @param rightClickListener The click listener for the right button in the dialog.
     */
    fun createTwoButtonSpnDialog(context: Context, blurBitmap: Bitmap, canOutCancel: Boolean, title: String, content: SpannableStringBuilder, leftBtnText: String, rightBtnText: String, leftClickListener: View.OnClickListener?, rightClickListener: View.OnClickListener?): CustomBlurBgDialog {
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setStatusStyleTxt(content)
            .setLeftText(leftBtnText)
            .setRightText(rightBtnText)
            .setLeftClickListener(leftClickListener)
            .setRightClickListener(rightClickListener)

        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        // canOutCancel drives both flags together, so a dialog that closes on an outside touch
        // also closes with Back, and vice versa. With false it is as locked as every other dialog
        // from this factory.
        dialog.setCancelable(canOutCancel)
        dialog.setCanceledOnTouchOutside(canOutCancel)
        return dialog
    }

    /**
     * Create a dialog that includes a clickable link, allowing the user to perform an action
     * when they click on the link. There are also two buttons.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param title The title to display in the dialog.
     * @param content The content message to display in the dialog.
     * @param linkText The text to display as a clickable link in the dialog.
     * @param leftBtnText The text to display on the left button in the dialog.
     * @param rightBtnText The text to display on the right button in the dialog.
     * @param linkClickListener The click listener for the clickable link in the dialog.
     * @param leftClickListener The click listener for the left button in the dialog.
     * @param rightClickListener The click listener for the right button in the dialog.
     */
    fun createLinkDialog(context: Context, blurBitmap: Bitmap, title: String, content: String, linkText: String, leftBtnText: String, rightBtnText: String, linkClickListener: View.OnClickListener, leftClickListener: View.OnClickListener?, rightClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // Only this method sets a link. linkText goes in as a new one-element list, and
        // linkClickListener is non-null, unlike the two button listeners.
        val builder = CustomBlurBgDialog.Builder()
            .setTitle(title)
            .setImageBg(blurBitmap)
            .setStatus(content)
            .setLinkText(mutableListOf(linkText))
            .setLeftText(leftBtnText)
            .setRightText(rightBtnText)
            .setLinkClickListener(linkClickListener)
            .setLeftClickListener(leftClickListener)
            .setRightClickListener(rightClickListener)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Create a dialog with two buttons. The dialog has no title.
     *
     * @param context The context in which the dialog will be created.
     * E.g. `context = fragmentActivity`
     * @param blurBitmap The bitmap to use as a blurry background for the dialog.
     * @param content The content message to display in the dialog.
     * @param leftBtnText The text to display on the left button in the dialog.
     * @param rightBtnText The text to display on the right button in the dialog.
     * @param leftClickListener The click listener for the left button in the dialog.
     * @param rightClickListener The click listener for the right button in the dialog.
     */
    fun createTwoButtonDialogNoTitle(context: Context, blurBitmap: Bitmap, content: String, leftBtnText: String, rightBtnText: String, leftClickListener: View.OnClickListener?, rightClickListener: View.OnClickListener?): CustomBlurBgDialog {
        // This matches createTwoButtonDialog, but setTitle is never called, so no title is set.
        val builder = CustomBlurBgDialog.Builder()
            .setImageBg(blurBitmap)
            .setStatus(content)
            .setLeftText(leftBtnText)
            .setRightText(rightBtnText)
            .setLeftClickListener(leftClickListener)
            .setRightClickListener(rightClickListener)
        val dialog = CustomBlurBgDialog(context)
        dialog.setBuilder(builder)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
