/*
 * Shows the device's contact list and lets the user add, reorder, delete and mark contacts urgent,
 * then send the list to the device. The view model delivers the stored contacts through
 * contactLiveData, and the activity copies them into dataList, which the adapter shows directly,
 * and into firstDataList as a separate snapshot. Edits go to viewModel.operationDb, and sending
 * goes to sendContractToDevice; the results come back on operationDbLiveData. For 4G devices a
 * non-empty list needs at least one urgent contact. Leaving without sending passes the snapshot to
 * replaceTb.
 */
package com.pelmenex.device_module.contract

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.view.ContractAdapter
import com.pelmenex.device_module.contract.view.ContractSelectDialog
import com.pelmenex.device_module.contract.viewmodel.ContractViewModel
import com.pelmenex.device_module.contract.viewmodel.DB
import com.pelmenex.device_module.databinding.ActivityContractBinding
import com.pelmenex.device_module.databinding.ContractEmptyViewBinding
import com.pelmenex.device_module.databinding.DeviceModuleContractFootviewBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.permissions.PermissionsUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

class ContractActivity : BaseActivity() {

    private lateinit var viewModel: ContractViewModel
    private lateinit var binding: ActivityContractBinding
    private lateinit var footBinding: DeviceModuleContractFootviewBinding
    private lateinit var contractAdapter: ContractAdapter
    /**
     * The adapter holds this same list instance, so it is only changed in place
     * (clear/addAll/removeAt), and each change is followed by an adapter notify call.
     */
    private val dataList = ArrayList<ContractInfo>()
    /**
     * Index chosen in the delete dialog; it is read later, when the DB.DELETE result arrives, to
     * remove that row. It stays -1 until a delete is confirmed.
     */
    private var deletePosition = -1
    private var selectDialog: ContractSelectDialog? = null
    /**
     * Holds field-by-field copies of the contacts as loaded, so toggling urgentUser on dataList
     * items does not change these entries; onDestroy may pass them to replaceTb.
     */
    private val firstDataList = arrayListOf<ContractInfo>()
    /**
     * Evaluated once when the activity is constructed and used by the adapter, the send check and
     * the button styling.
     */
    private val isForUrgent = BluetoothOperation.is4gDevice()
    private var hasEnterAdd = false
    /**
     * Set once the send button passes its checks; onDestroy uses it to decide whether to pass the
     * snapshot to replaceTb.
     */
    private var hasSend = false
    private var loadingDialog: LoadingDialog? = null
    private var dialog: Dialog? = null
    private var mDeleteDialog: Dialog? = null
    /**
     * Assigned only in the runnable posted from onCreate; every blurred dialog below passes it.
     */
    private lateinit var blurBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ContractViewModel::class.java
        )
        initToolBar()
        // initView must run before initListener, because the observers write to footBinding and
        // contractAdapter, which initView creates.
        initView()
        initListener()
        viewModel.handlerContract()
        // Posting waits until the root has been laid out, so the captured view has a real size; it
        // is blurred at 0.1 scale with radius 10 for dialog backgrounds.
        binding.root.post {
            blurBitmap = ImageUtils.fastBlur(BitmapUtils.getBitmapView(binding.root, false), 0.1f, 10f)
        }
    }

    private fun initListener() {
        // The list is refilled in place so the adapter keeps the same backing list, while the
        // copies built below keep the snapshot independent of later edits.
        viewModel.contactLiveData.observe(this) {
            dataList.clear()
            dataList.addAll(it.info)
            for (info in it.info) {
                val contractInfo = ContractInfo(info.name, info.phone, info.status)
                contractInfo.simplePhone = info.simplePhone
                contractInfo.pinyin = info.pinyin
                contractInfo.urgentUser = info.urgentUser
                firstDataList.add(contractInfo)
            }
            footBinding.contractSwitch.setOn(it.intercept)
            contractAdapter.notifyDataSetChanged()
            changeSendViewUI()
        }
        // DELETE removes the row at deletePosition only after the view model reports it, FINISH
        // closes the loading dialog and the screen, and ERROR keeps the screen open with a toast.
        viewModel.operationDbLiveData.observe(this) {
            if (it.db == DB.DELETE) {
                dataList.removeAt(deletePosition)
                contractAdapter.notifyItemRemoved(deletePosition)
                changeSendViewUI()
            } else if (it.db == DB.FINISH) {
                loadingDialog?.dismiss()
                finish()
            } else if (it.db == DB.ERROR) {
                loadingDialog?.dismiss()
                ToastUtils.showShortToast(getString(R.string.device_module_dfu_status_error))
            }
        }
        binding.contractSendBtn.setOnClickListener {
            if(DeviceBaseUtil.device4gIsOffline()){
                ToastUtils.showShortToast(getString(R.string.device_offline_title_txt))
                return@setOnClickListener
            }
            // Non-4G devices always pass; for 4G, e.g. three contacts with none urgent shows the
            // dialog, one urgent among them sends, and an empty list also sends.
            var canPass = !isForUrgent
            if (isForUrgent) {
                for (info in dataList) {
                    if (info.urgentUser) {
                        canPass = true
                    }
                }
                if (dataList.size == 0) {
                    canPass = true
                }
            }
            if (!canPass) {
                showNoUrgentDialog()
            } else {
                hasSend = true
                // Created on first send and reused afterwards, so the FINISH/ERROR branches can
                // dismiss the same instance.
                if (loadingDialog == null) loadingDialog = LoadingDialog(this)
                loadingDialog?.show()
                val isG4 = BluetoothOperation.isG4()
                // The intercept flag comes from the view model, which the footer switch updates.
                viewModel.sendContractToDevice(isG4, dataList, viewModel.getHasIntercept())
            }
        }
    }

    private fun showNoUrgentDialog() {
        CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
            this,
            blurBitmap,
            "",
            getString(R.string.contract_no_urgent_title),
            getString(R.string.common_cormfir),
            null
        ).show()
    }

    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.device_module_setting_contract))
        setNeedBack(true)
        setNeedRightView(true)
        setRightIcon(R.mipmap.ic_add)
        setToolBarColor(R.color.windowBackGround)
        setRightClick {
            // The list is capped at 8 contacts; at the cap a tip is shown instead of the add
            // options.
            if (dataList.size >= 8) {
                CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
                    this,
                    blurBitmap,
                    "",
                    getString(R.string.contact_max_tips, "8"),
                    getString(R.string.common_cormfir),
                    null
                ).show()
            } else {
                showSelectDialog()
            }

        }
    }

    /**
     * With contacts permission, opens the picker with the current list so existing entries are
     * known; both add paths use request code 100. Without permission, the dialog's button leads to
     * the app's system settings.
     */
    private fun goOsContractActivity() {
        PermissionsUtils.handleCONTACTS(this) {
            if (it) {
                val intent = Intent(this, AddContractActivity::class.java)
                intent.putParcelableArrayListExtra("CONTRACT_EXIST_LIST", dataList)
                startActivityForResult(intent, 100)
            } else {
                val sure = resources.getString(R.string.sport_module_ok)
                dialog = CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
                    this,
                    blurBitmap,
                    getString(R.string.sport_module_prompt),
                    getString(R.string.contact_permission_tips, getString(R.string.our_app_name)),
                    sure
                ) {
                    dialog?.dismiss()
                    AppUtils.launchAppDetailsSettings()
                }
                dialog?.show()

            }
        }
    }

    /**
     * Only styles the send button; the click handler repeats its own check. Passing isUrgent =
     * true means a contact was just marked urgent, so the scan is skipped. For example, on 4G with
     * two contacts where one is urgent, the scan finds it and the button is enabled.
     */
    private fun changeSendViewUI(isUrgent: Boolean = false) {
        var canSend = true
        if (!isForUrgent) {
            canSend = true
        } else {
            if (!isUrgent) {
                var isHahUrgent = false
                for (info in dataList) {
                    if (info.urgentUser) {
                        isHahUrgent = true
                        break
                    }
                }
                canSend = if (dataList.size == 0) {
                    true
                } else {
                    isHahUrgent
                }
            } else {
                canSend = true
            }
        }
        if (canSend) {
            binding.contractSendBtn.setBackgroundResource(R.drawable.contract_btn_yes_shape)
            binding.contractSendBtn.setTextColor(getColor(R.color.white))
        } else {
            binding.contractSendBtn.setBackgroundResource(R.drawable.contract_btn_no_shape)
            binding.contractSendBtn.setTextColor(getColor(R.color.black))
        }
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        contractAdapter = ContractAdapter(dataList, isForUrgent)
        // For the H200 model the adapter is switched to its isOnlyOne mode.
        val h200 = ContextUtil.getCacheModel() == "H200"
        if (h200) {
            contractAdapter.isOnlyOne = true
        }
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = contractAdapter
        (binding.recyclerView.itemAnimator)?.changeDuration = 0
        // Inflated even when the footer is not added, because the contact observer always sets its
        // switch state.
        footBinding = DeviceModuleContractFootviewBinding.inflate(layoutInflater)
        binding.contractSendBtn.visibility = View.VISIBLE
        // The intercept footer is added only when device setting 70 is supported.
        if (DeviceSettingsBiz.getInstance().supportSomeSetting(70)) {
            contractAdapter.addFooterView(footBinding.root)
            footBinding.contractSwitch.setOnSwitchChangedListener {
                viewModel.setHasIntercept(it)
            }
        }
        contractAdapter.closeLoadAnimation()
        val emptyBinding = ContractEmptyViewBinding.inflate(layoutInflater)
        contractAdapter.setEmptyView(emptyBinding.root)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(contractAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // Dragging starts only from the iv_menu handle view in each row.
        contractAdapter.enableDragItem(itemTouchHelper, R.id.iv_menu, true)
        contractAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                dataList.toString()
                LogUtils.i("Start--p1:$position")
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            // When a drag ends, the whole dataList is written with DB.UPDATE, so the stored order
            // follows the list as it is after the drag.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                LogUtils.i("end--p1:$position")
                viewModel.operationDb(DB.UPDATE, addList = dataList)
            }

        })
        // Updates the item in place and refreshes the button. Passing the new value lets a
        // just-marked urgent contact enable sending without a rescan.
        contractAdapter.onChangeUrgentListener { position, isUrgent ->
            dataList[position].urgentUser = isUrgent
            changeSendViewUI(isUrgent)
        }
        // Only type 1 opens the confirmation. The row itself is removed later by the DB.DELETE
        // observer, not here.
        contractAdapter.onDeleteListener { po, type ->
            if (type == 1) {
                mDeleteDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
                    this,
                    blurBitmap,
                    "",
                    getString(R.string.contact_delete_tips),
                    getString(R.string.sport_module_cancel),
                    getString(R.string.common_cormfir),
                    null
                ) {
                    deletePosition = po
                    viewModel.operationDb(DB.DELETE, dataList[po])
                    mDeleteDialog?.dismiss()
                }
                mDeleteDialog?.show()
            }
        }
    }

    private fun showSelectDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (selectDialog == null) {
            selectDialog = ContractSelectDialog(this)
            selectDialog?.setItemClickListener(object : ContractSelectDialog.OnItemClickListener {
                override fun onItemClicked(type: Int) {
                    if (type == 1) {
                        goOsContractActivity()
                    } else {
                        // Manual entry is given the current count, presumably so it can respect
                        // the 8-contact cap.
                        val intent = Intent(this@ContractActivity, AddNewPhoneActivity::class.java)
                        intent.putExtra("size", dataList.size)
                        startActivityForResult(intent, 100)
                    }
                }
            })
        }
        selectDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both add screens reply with code 101 and a CONTRACT_PARAMETER list; the new contacts are
        // only appended in memory here and are written out when the list is sent.
        if (requestCode == 100 && resultCode == 101) {
            val list =
                data?.getParcelableArrayListExtra<ContractInfo>("CONTRACT_PARAMETER")
            if (list != null) {
                dataList.addAll(list)
                contractAdapter.notifyDataSetChanged()
                changeSendViewUI()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // is4gDevice is checked again here rather than using isForUrgent. If send was never
        // tapped, the contacts as first loaded are passed to replaceTb.
        if (BluetoothOperation.is4gDevice() && !hasSend) {
            viewModel.replaceTb(firstDataList)
        }
    }
}
