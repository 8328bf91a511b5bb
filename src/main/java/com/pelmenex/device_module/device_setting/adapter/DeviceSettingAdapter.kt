/*
 * Renders a device settings list made of five kinds of section, each item type tied to its own
 * layout, and nests a child RecyclerView adapter inside the dial, shortcut and model sections.
 * Taps in any section are passed outward, either through the single OnChildItemClickListener or
 * through the three notification lambdas. The host must register these before taps happen, because
 * taps that arrive earlier are dropped by the null-safe calls. The latest shortcut and model child
 * adapters are kept in fields so clearMyAdapter, notifyDataAdapter and notifyShortNotice can reach
 * them after binding. notifyDataAdapter first drops duplicate shortcut names from the data, then
 * redraws both levels.
 */
package com.pelmenex.device_module.device_setting.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingPowerModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutInfo

/**
 * Item type ids returned by each MultiItemEntity's itemType. convert branches on them and init
 * ties each one to a layout, so every id used in the data needs a matching addItemType entry.
 */
const val SETTING_DIAL = 0
const val SETTING_SHORTCUT = 1
const val SETTING_MODEL = 2
const val SETTING_NOTIFICATION = 3
const val SETTING_POWER_MODEL = 4
class DeviceSettingAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(data) {
    private var listener: OnChildItemClickListener? = null

    private var remindSelect:(()->Unit)? = null
    private var ignoreSelect:(()->Unit)? = null
    private var openSelect:(()->Unit)? = null
    /**
     * Set through getModelAdapter. It is called with each newly built model child adapter during
     * binding, so the host receives the instance as a callback argument rather than as a return
     * value.
     */
    private var adapterSelector:((DeviceSettingModelChildAdapter)->Unit)? = null


    /**
     * These hold only the child adapters from the latest bind of their section, and a rebind
     * replaces them. They stay null until that section is first bound.
     */
    private var modelAdapter:DeviceSettingModelChildAdapter? = null
    private var shortAdapter:DeviceSettingShortcutChildAdapter? = null

    init {
        addItemType(SETTING_NOTIFICATION,R.layout.device_module_setting_notification)
        addItemType(SETTING_DIAL,R.layout.device_module_setting_adapter_dial)
        addItemType(SETTING_POWER_MODEL, R.layout.device_module_setting_power_model)
        addItemType(SETTING_SHORTCUT,R.layout.device_module_setting_adapter_shortcut)
        addItemType(SETTING_MODEL,R.layout.device_module_setting_adapter_dynamic_model)


    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null item is skipped. Every branch except the power branch also returns on a null
        // holder; the power branch checks the holder inline instead.
        item?: return
        when(item.itemType){
            SETTING_DIAL ->{
                helper?: return
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                val llAll = helper.getView<TextView>(R.id.tv_all)
                val dialInfo = item as DeviceSettingDialInfo
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                // A new child adapter and layout manager are built on every bind, so nothing from
                // an earlier bind carries over to a recycled holder.
                val adapter = DeviceSettingDialChildAdapter(dialInfo.list)
                adapter.setOnItemClickListener { childAdapter, view, position ->
                    listener?.onDialClick(childAdapter as DeviceSettingDialChildAdapter, position)
                }
                // The "all" text reports the outer row's layoutPosition through onDialClick
                // instead of a child position, so a listener cannot assume this index falls inside
                // the child list.
                llAll.setOnClickListener {
                    listener?.onDialClick(adapter,helper.layoutPosition
                            )
                }
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                // Change animations are switched off so that notifyItemChanged on a child row
                // redraws it in place without a cross-fade.
                val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false

            }
            SETTING_SHORTCUT ->{
                helper?: return
                val dialInfo = item as DeviceSettingShortcutInfo
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                // Shortcuts are laid out two per row.
                val layoutManager = GridLayoutManager(mContext,2)
                shortAdapter = DeviceSettingShortcutChildAdapter(dialInfo.shortcutDataInfo)
                shortAdapter!!.setOnItemClickListener { adapter, view, position ->
                    listener?.onShortCutClick(adapter as DeviceSettingShortcutChildAdapter, position)
                    // This runs after the listener, so the listener still sees the badge state
                    // from before the tap. The tapped shortcut loses its New badge only if it is
                    // the 4G notice entry.
                    shortAdapter?.needChangeNoNew(position)
                }
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = shortAdapter
                val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false
            }
            SETTING_MODEL ->{
                helper?: return
                val dialInfo = item as DeviceSettingModelInfo
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                val adapter = DeviceSettingModelChildAdapter(dialInfo.deviceSettingModelDataInfoList)
                // The selector receives the adapter before modelAdapter is updated and before its
                // click listener is attached.
                adapterSelector?.invoke(adapter)
                modelAdapter = adapter
                adapter.setOnSettingItemClickListener(object : DeviceSettingModelChildAdapter.OnSettingItemClick{
                    override fun onClick(adapter: DeviceSettingModelChildAdapter, position: Int) {
                        listener?.onModelClick(adapter, position)
                    }
                })
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false
            }
            SETTING_NOTIFICATION ->{
                helper?: return
                val tvNoRemind = helper.getView<TextView>(R.id.tv_no_remind)
                val tvTips = helper.getView<TextView>(R.id.tv_tips)
                val tvIgnore = helper.getView<TextView>(R.id.tv_ignore)
                val tvOpen = helper.getView<TextView>(R.id.tv_open)
                // The tips string is formatted with the app name string as its argument.
                tvTips.text = mContext.getString(R.string.device_setting_tips,mContext.getString(R.string.our_app_name))
                tvNoRemind.setOnClickListener {
                    remindSelect?.invoke()
                }
                tvIgnore.setOnClickListener {
                    ignoreSelect?.invoke()
                }
                tvOpen.setOnClickListener {
                    openSelect?.invoke()
                }

            }
            // Shows the item's typeString, which notifyPowerModel overwrites.
            SETTING_POWER_MODEL->{
                if (helper != null) {
                    val dialInfo = item as DeviceSettingPowerModelInfo
                    val model = helper.getView<TextView>(R.id.tvModelContent)
                    model.text = dialInfo.typeString
                    model.setOnClickListener {
                        listener?.onPowerModelClick()
                    }
                }

            }
        }


    }
    interface OnChildItemClickListener {
        fun onDialClick(childAdapter: DeviceSettingDialChildAdapter, childPosition: Int)
        fun onModelClick(childAdapter: DeviceSettingModelChildAdapter, childPosition:Int)
        fun onShortCutClick(childAdapter: DeviceSettingShortcutChildAdapter, childPosition:Int)
        fun onPowerModelClick()
    }
    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnChildItemClickListener(listener: OnChildItemClickListener){
        this.listener = listener
    }

    /**
     * Each lambda is looked up at tap time, so setting them after the notification section is
     * bound still takes effect.
     */
    fun setChildNotificationListener(remindSelect: () -> Unit, ignoreSelect: () -> Unit, openSelect: () -> Unit){
        this.remindSelect = remindSelect
        this.ignoreSelect = ignoreSelect
        this.openSelect = openSelect

    }

    /**
     * This returns nothing. It stores the selector, which then runs on each later bind of the
     * model section.
     */
    fun getModelAdapter(selector:(DeviceSettingModelChildAdapter)->Unit){
        adapterSelector = selector
    }

    /**
     * Empties the lists of the latest shortcut and model child adapters and redraws them. The
     * outer sections are left in place.
     */
    fun clearMyAdapter(){
        shortAdapter?.clearDataView()
        modelAdapter?.clearDataView()
    }

    fun notifyDataAdapter(){
        // Deduplication runs first so the redraws below use the filtered data. A filtered list is
        // a new list object, and it reaches the screen through the outer notifyDataSetChanged,
        // whose rebind builds a fresh child adapter on it.
        filterRepeatedShortcut()
        shortAdapter?.notifyDataSetChanged()

        notifyDataSetChanged()

    }
    fun notifyMyChange(){
    }

    /**
     * Writes msg into every power-mode item and redraws the list, so the new text appears when
     * that row is next bound.
     */
    fun notifyPowerModel(msg : String){
        data.forEach {
            when(it.itemType){
                SETTING_POWER_MODEL -> {
                    val powerModel = it as DeviceSettingPowerModelInfo
                    powerModel.typeString = msg
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Does nothing until the shortcut section has been bound at least once.
     */
    fun notifyShortNotice(hasNew: Boolean){
        shortAdapter?.notifyShortNotice(hasNew)
    }

    /**
     * Keeps the first shortcut for each name, in first-seen order. The LinkedHashMap preserves
     * insertion order, so its values give the kept indices in ascending order. Example: names A,
     * B, A, C map to A→0, B→1, C→3, which keeps items 0, 1 and 3.
     */
    private fun filterRepeatedShortcut(){
        data.forEach {
            when(it.itemType){
                SETTING_SHORTCUT ->{
                    val shortcut = it as DeviceSettingShortcutInfo
                    val shortcutDataInfo = shortcut.shortcutDataInfo
                    val indexMap = LinkedHashMap<String,Int>()
                    var hasSame = false
                    shortcutDataInfo.forEachIndexed { index, inofr ->
                        if (!indexMap.containsKey(inofr.name)){
                            indexMap[inofr.name] = index
                        }else{
                            hasSame = true
                        }
                    }
                    // The list is replaced only when a duplicate was found; otherwise the original
                    // list object is kept.
                    if (hasSame){
                        //同名的快捷方式只保留第一个
                        val newList = indexMap.values.map {
                            shortcutDataInfo[it]
                        }
                        shortcut.shortcutDataInfo = newList.toMutableList()
                    }

                }
            }
        }
    }






}
