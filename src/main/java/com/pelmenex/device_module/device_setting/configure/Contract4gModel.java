/*
 * Holds a device's contact list and intercept flag and writes them into the local TbContract
 * table. saveMyDataToDb turns each item into a ContractInfo, serializes the whole list to JSON and
 * stores it with the intercept flag, while saveEmptyDataToDb stores an empty list with the same
 * flag. Both go through updateContractDb, which keys the row on the cached user id and device
 * model.
 */
package com.pelmenex.device_module.device_setting.configure;

import com.pelmenex.data_link.TbContract;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.contract.respository.bean.ContractInfo;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class Contract4gModel {
    private int intercept;
    private List<ContractItemData> list;

    public int getIntercept() {
        return intercept;
    }

    public void setIntercept(int intercept) {
        this.intercept = intercept;
    }

    public List<ContractItemData> getList() {
        return list;
    }

    public void setList(List<ContractItemData> list) {
        this.list = list;
    }


    public void saveMyDataToDb() {
        List<ContractInfo> list1;
        // A null list writes nothing and leaves any existing row as it was, but an empty list
        // still writes an empty JSON array.
        if (list != null) {
            list1 = new ArrayList<>();
            for (ContractItemData item : list) {
                ContractInfo contractInfo = new ContractInfo(item.name, item.phone, true);
                // Only sos == 1 marks an urgent contact, so 0 or any other value stays ordinary.
                // sortId is not carried over.
                contractInfo.setUrgentUser(item.sos == 1);
                list1.add(contractInfo);
            }
            updateContractDb(list1, getIntercept());
        }
    }

    public void saveEmptyDataToDb() {
        updateContractDb(new ArrayList<ContractInfo>(), getIntercept());
    }


    private void updateContractDb(List<ContractInfo> infoList, int intercept) {
        String data = JsonUtils.toJson(infoList);
        TbContract contract = new TbContract();
        contract.setContractInfo(data);
        contract.setDeviceModel(ContextUtil.getMyCacheDevice());
        // Only 1 counts as on, so 0 or any other value stores false.
        contract.setIntercept(intercept == 1);
        contract.setUid(ContextUtil.getMyCacheUid() + "");
        // The where clause matches on both uid and deviceModel, so each user and device pair keeps
        // its own row, which later saves overwrite.
        contract.saveOrUpdate("uid=? and deviceModel=?", contract.getUid(), contract.getDeviceModel());
    }

    public static class ContractItemData {
        private int sos;//0:普通联系人 1:紧急联系人

        public int getSos() {
            return sos;
        }

        public void setSos(int sos) {
            this.sos = sos;
        }

        private String name; //联系人姓名
        private String phone; //联系人号码
        private String sortId; //序号

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
