/*
 * Turns a custom dial description in DialWriteModel into bytes and hands them to the device layer
 * for one of two BleType values. For MTK it sends two packets through MtkCmdAssembler: control
 * code 1 carries the layout sections and code 2 the elements. For protobuf it builds a
 * CustomDialSubscriber message and queues the wrapped bytes on ThreadExecutorManager. In both
 * paths a non-empty binByte1 skips the build and sends the prebuilt bytes with indexNum patched in
 * or passed along. getInfoIcon and getInfoPosition pack coordinates into the single ints the
 * protobuf fields take.
 */
package com.pelmenex.ble_module.model.dial;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.lib_common.utils.BleType;

import java.util.ArrayList;
import java.util.List;

public class DialWriteCmdImpl {

    /**
     * 设置自定义表盘
     *
     * @param dialWriteModel
     */
    public void writeDialCmdToDevice(DialWriteModel dialWriteModel) {
        // A null model fails at once with NullPointerException. A BleType other than MTK or
        // PROTO_BUF matches neither branch and sends nothing.
        if (dialWriteModel == null) {
            throw new NullPointerException("WriteDialModel is null");
        }
        if (dialWriteModel.getBleType() == BleType.MTK) {
            writeDialCmdToMtk(dialWriteModel);
        } else if (dialWriteModel.getBleType() == BleType.PROTO_BUF) {
            writeDialCmdToProtobuf(dialWriteModel);
        }
    }


    /**
     * Builds a fixed sample dial with a 466x466 background at icon index 0 and pointer-style time
     * whose hour, minute and separator icons use indexes 1 to 3. It sends the dial down the
     * protobuf path, which builds from these structures only when binByte1 is null or empty.
     */
    public void testProtobufDial() {
        DialWriteModel dialWriteModel = new DialWriteModel(BleType.PROTO_BUF, 1);
        dialWriteModel.setDialIndex(1);

        //背景
        StructIcon bgIcon = new StructIcon(1);
        bgIcon.setIndex(0);
        bgIcon.setPositionXY(0, 0);
        bgIcon.setSizeXY(466, 466);
        dialWriteModel.setBgImage(bgIcon);

        //时和分组成一个排位组件
        StructInfoTime structInfoTime = new StructInfoTime(1, StructInfoTime.InfoTimeType.Pointer);
        // The Pointer branch of writeDialCmdToProtobuf reads its three icons from getTimeDeg(), so
        // a TimeDeg is needed here even though the type is Pointer.
        StructInfoTime.TimeDeg timeDeg = new StructInfoTime.TimeDeg();

        StructIcon hourIcon = new StructIcon(1);
        hourIcon.setIndex(1);
        hourIcon.setPositionXY(219, 118);
        hourIcon.setSizeXY(28, 107);

        timeDeg.setHourIcon(hourIcon);
        StructIcon minuteIcon = new StructIcon(1);
        minuteIcon.setIndex(2);
        minuteIcon.setPositionXY(219, 29);
        minuteIcon.setSizeXY(27, 204);

        timeDeg.setMinuteIcon(minuteIcon);
        StructIcon separateIcon = new StructIcon(1);
        separateIcon.setIndex(3);
        separateIcon.setPositionXY(216, 5);
        separateIcon.setSizeXY(42, 289);

        // For Pointer time this separator icon is sent as the protobuf second icon through
        // setSecIcon.
        timeDeg.setSeparateIcon(separateIcon);

        structInfoTime.setTimeDeg(timeDeg);

        dialWriteModel.setTimeInfo(structInfoTime);
        writeDialCmdToProtobuf(dialWriteModel);
    }


    /**
     * Both MTK packets go out in one setCustomDial call, the control-code-1 bytes first and the
     * code-2 bytes second.
     */
    private void writeDialCmdToMtk(DialWriteModel dialWriteModel) {
        if (dialWriteModel.binByte1 != null && dialWriteModel.binByte1.length > 0) {
            // Byte 1 of each prebuilt packet is the dial slot, the same position where the
            // builders below write indexNum, so the stored slot is replaced by the requested one.
            // binByte2 must be non-null whenever binByte1 is non-empty. The byte cast keeps only
            // the low 8 bits, so indexNum 257 writes 1.
            dialWriteModel.binByte1[1] = (byte) dialWriteModel.indexNum;
            dialWriteModel.binByte2[1] = (byte) dialWriteModel.indexNum;

            MtkCmdAssembler.getInstance().setCustomDial(dialWriteModel.binByte1, dialWriteModel.binByte2);

        } else {
            AwLog.i("AlexLin", "发送表盘的是空内容:");
            byte[] byteDial1 = dialMtkCtr1ToBytes(dialWriteModel);
            byte[] byteDial2 = dialMtkCtr2ToBytes(dialWriteModel);
            MtkCmdAssembler.getInstance().setCustomDial(byteDial1, byteDial2);
        }
    }

    /**
     * Packet layout is version 0, slot and control code 1, then the background, time, date, week
     * and format sections, then a status count byte and each status. None of these sections is
     * null-checked here, so all five and the status array must be set.
     */
    private byte[] dialMtkCtr1ToBytes(DialWriteModel dialWriteModel) {
        byte[] byteDial = null;
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0); //version
        byteList.add((byte) dialWriteModel.indexNum);
        byteList.add((byte) 1); //控制码

        //构建BG的资源
        byteList.addAll(dialWriteModel.getBgImage().transformMtkByteList());
        //构建Time的资源
        byteList.addAll(dialWriteModel.getTimeInfo().transformByteList());
        //构建date的资源
        byteList.addAll(dialWriteModel.getDateInfo().transformByteList());
        //构建Week的资源
        byteList.addAll(dialWriteModel.getWeekInfo().transformByteList());
        //构建Format的资源
        byteList.addAll(dialWriteModel.getFormatInfo().transformByteList());

        // The count comes from getStatusNum rather than the array length, so the two have to agree
        // for the count byte to describe the entries that follow.
        byteList.add((byte) dialWriteModel.getStatusNum());
        StructStatus[] statusArray = dialWriteModel.getStatusArray();
        for (StructStatus structStatus : statusArray) {
            byteList.addAll(structStatus.transformByteList());
        }

        // Copies the boxed List<Byte> into a primitive array of the same size.
        byteDial = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            byteDial[i] = byteList.get(i);
        }
        return byteDial;
    }

    /**
     * Packet layout is version 0, slot and control code 2, then an element count byte from
     * getElementNum, then each element's bytes in array order.
     */
    private byte[] dialMtkCtr2ToBytes(DialWriteModel dialWriteModel) {
        byte[] byteDial = null;
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0); //version
        byteList.add((byte) dialWriteModel.indexNum);
        byteList.add((byte) 2); //控制码

        byteList.add((byte) dialWriteModel.getElementNum());
        StructElement[] elementArray = dialWriteModel.getElementArray();
        for (StructElement structElement : elementArray) {
            byteList.addAll(structElement.transformByteList());
        }
        byteDial = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            byteDial[i] = byteList.get(i);
        }
        return byteDial;
    }

    /**
     * A non-empty binByte1 is sent as-is together with indexNum. Otherwise the message is
     * assembled from the model as nested subscriber, notification and conf builders, each section
     * filled from its Struct counterpart.
     */
    private void writeDialCmdToProtobuf(DialWriteModel dialWriteModel) {
        if (dialWriteModel.binByte1 != null && dialWriteModel.binByte1.length > 0) {
            AwLog.i("AlexLin", "protobuf的表盘发送了-> ");
            byte[] protobufWriteData = ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(dialWriteModel.binByte1, dialWriteModel.indexNum);
            ThreadExecutorManager.getInstance().addProtobufWriteData(protobufWriteData);
        } else {
            AwLog.i("AlexLin", "protobuf的表盘发送自定义的自定义的字节楼哦-> " );
            CustomDial.CustomDialSubscriber.Builder builder = CustomDial.CustomDialSubscriber.newBuilder();
            CustomDial.CustomDialNotification.Builder notification = CustomDial.CustomDialNotification.newBuilder();
            CustomDial.CustomDialConf.Builder confBuilder = CustomDial.CustomDialConf.newBuilder();

            //1. background
            CustomDial.InfoIcon.Builder bgBuilder = CustomDial.InfoIcon.newBuilder();
            // Each icon becomes two ints: the position packed by getInfoPosition, and the index
            // plus size packed by getInfoIcon. For the sample background at (0,0), index 0 and
            // 466x466, these are 0 and 0x001D21D2.
            bgBuilder.setPosition(
                    getInfoPosition(dialWriteModel.getBgImage().positionX, dialWriteModel.getBgImage().positionY)
            );
            bgBuilder.setIconInfo(
                    getInfoIcon(dialWriteModel.getBgImage().index,
                            dialWriteModel.getBgImage().sizeX, dialWriteModel.getBgImage().sizeY)
            );
            confBuilder.setBg(bgBuilder);

            //2. time
            CustomDial.InfoTime.Builder timeBuilder = CustomDial.InfoTime.newBuilder();

            StructInfoTime timeInfo = dialWriteModel.getTimeInfo();
            // Exactly one time style is filled, chosen by the info type. A type matching none of
            // the three leaves timeBuilder empty, and it is still set on the conf below.
            if (timeInfo.getInfoTimeType() == StructInfoTime.InfoTimeType.Real) {
                //time real
                CustomDial.InfoTimeReal.Builder timeRealStyle1Builder = CustomDial.InfoTimeReal.newBuilder();
                // Real time always uses style 1, and only hourColor is read from the TimeReal.
                timeRealStyle1Builder.setStyle(CustomDial.TimeRealStyle.TIMEREAL_STYLE1.getNumber());
                timeRealStyle1Builder.setColor(dialWriteModel.getTimeInfo().getTimeReal().hourColor);
                timeBuilder.setTimeReal(timeRealStyle1Builder);
            } else if (timeInfo.getInfoTimeType() == StructInfoTime.InfoTimeType.Deg) {
                //Time Deg
                CustomDial.InfoTimeDeg.Builder infoTimeDegBuilder = CustomDial.InfoTimeDeg.newBuilder();
                CustomDial.InfoIcon.Builder hourIconBuilder = CustomDial.InfoIcon.newBuilder();
                StructInfoTime.TimeDeg timeDeg = dialWriteModel.getTimeInfo().getTimeDeg();
                hourIconBuilder.setPosition(
                        getInfoPosition(timeDeg.hourIcon.positionX, timeDeg.hourIcon.positionY)
                );
                hourIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.hourIcon.index, timeDeg.hourIcon.sizeX, timeDeg.hourIcon.sizeY)
                );
                infoTimeDegBuilder.setHourIcon(hourIconBuilder);

                CustomDial.InfoIcon.Builder minIconBuilder = CustomDial.InfoIcon.newBuilder();
                minIconBuilder.setPosition(
                        getInfoPosition(timeDeg.minuteIcon.positionX, timeDeg.minuteIcon.positionY)
                );
                minIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.minuteIcon.index, timeDeg.minuteIcon.sizeX, timeDeg.minuteIcon.sizeY)
                );
                infoTimeDegBuilder.setMinIcon(minIconBuilder);

                CustomDial.InfoIcon.Builder separatorIconBuilder = CustomDial.InfoIcon.newBuilder();
                separatorIconBuilder.setPosition(
                        getInfoPosition(timeDeg.separateIcon.positionX, timeDeg.separateIcon.positionY)
                );
                separatorIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.separateIcon.index, timeDeg.separateIcon.sizeX, timeDeg.separateIcon.sizeY)
                );
                infoTimeDegBuilder.setSeparatorIcon(separatorIconBuilder);

                timeBuilder.setTimeDeg(infoTimeDegBuilder);
            } else if (timeInfo.getInfoTimeType() == StructInfoTime.InfoTimeType.Pointer) {
                AwLog.i("AlexLin", "protobuf的表盘发送自定义的自定义的字节楼哦-> InfoTimeType.Pointer");
                //Time Pointer
                StructInfoTime.TimeDeg timeDeg = dialWriteModel.getTimeInfo().getTimeDeg();
                // Pointer time reuses the TimeDeg structure: its hour and minute icons map to hour
                // and minute, and separateIcon maps to the second icon.
                CustomDial.InfoTimePointer.Builder timePointBuilder = CustomDial.InfoTimePointer.newBuilder();
                CustomDial.InfoIcon.Builder hourIconBuilder = CustomDial.InfoIcon.newBuilder();
                hourIconBuilder.setPosition(
                        getInfoPosition(timeDeg.hourIcon.positionX, timeDeg.hourIcon.positionY)
                );
                hourIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.hourIcon.index, timeDeg.hourIcon.sizeX, timeDeg.hourIcon.sizeY)
                );
                timePointBuilder.setHourIcon(hourIconBuilder);

                CustomDial.InfoIcon.Builder minIconBuilder = CustomDial.InfoIcon.newBuilder();
                minIconBuilder.setPosition(
                        getInfoPosition(timeDeg.minuteIcon.positionX, timeDeg.minuteIcon.positionY)
                );
                minIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.minuteIcon.index, timeDeg.minuteIcon.sizeX, timeDeg.minuteIcon.sizeY)
                );
                timePointBuilder.setMinIcon(minIconBuilder);

                CustomDial.InfoIcon.Builder separateIconBuilder = CustomDial.InfoIcon.newBuilder();
                separateIconBuilder.setPosition(
                        getInfoPosition(timeDeg.separateIcon.positionX, timeDeg.separateIcon.positionY)
                );
                separateIconBuilder.setIconInfo(
                        getInfoIcon(timeDeg.separateIcon.index, timeDeg.separateIcon.sizeX, timeDeg.separateIcon.sizeY)
                );
                timePointBuilder.setSecIcon(separateIconBuilder);

                timeBuilder.setTimePointer(timePointBuilder);

            }
            confBuilder.setTime(timeBuilder);

            //3. date
            if (dialWriteModel.getDateInfo() != null) {
                CustomDial.InfoStr.Builder dateInfoStrBuilder = CustomDial.InfoStr.newBuilder();
                dateInfoStrBuilder.setPosition(
                        getInfoPosition(dialWriteModel.getDateInfo().positionX, dialWriteModel.getDateInfo().positionY)
                );
                dateInfoStrBuilder.setAlignColor(dialWriteModel.getDateInfo().color);
                confBuilder.setDate(dateInfoStrBuilder);
            }
            //4. week
            if (dialWriteModel.getWeekInfo() != null) {
                CustomDial.InfoStr.Builder weekInfoStrBuilder = CustomDial.InfoStr.newBuilder();
                weekInfoStrBuilder.setPosition(
                        getInfoPosition(dialWriteModel.getWeekInfo().positionX, dialWriteModel.getWeekInfo().positionY)
                );
                weekInfoStrBuilder.setAlignColor(dialWriteModel.getWeekInfo().color);
                confBuilder.setDate(weekInfoStrBuilder);
            }
            //5. format
            if (dialWriteModel.getFormatInfo() != null) {
                CustomDial.InfoStr.Builder dateFormatInfoStrBuilder = CustomDial.InfoStr.newBuilder();
                dateFormatInfoStrBuilder.setPosition(
                        getInfoPosition(dialWriteModel.getFormatInfo().positionX, dialWriteModel.getFormatInfo().positionY)
                );
                dateFormatInfoStrBuilder.setAlignColor(dialWriteModel.getFormatInfo().color);
                confBuilder.setDate(dateFormatInfoStrBuilder);
            }

            //6. state
            StructStatus[] statusArray = dialWriteModel.getStatusArray();
            // Each status becomes one State entry appended in array order, and a null array adds
            // none.
            if (statusArray != null) {
                for (StructStatus structStatus : dialWriteModel.getStatusArray()) {
                    CustomDial.State.Builder stateBuilder = CustomDial.State.newBuilder();

                    CustomDial.InfoIcon.Builder stateIconBuilder = CustomDial.InfoIcon.newBuilder();
                    stateIconBuilder.setPosition(
                            getInfoPosition(structStatus.getStatusIconInfo().positionX, structStatus.getStatusIconInfo().positionY)
                    );
                    stateIconBuilder.setIconInfo(
                            getInfoIcon(structStatus.getStatusIconInfo().index, structStatus.getStatusIconInfo().sizeX, structStatus.getStatusIconInfo().sizeY)
                    );
                    stateBuilder.setIcon(stateIconBuilder);
                    // forNumber returns null for a number that StateType does not define, and the
                    // generated setter throws NullPointerException on null. Status type numbers
                    // must therefore be defined values.
                    stateBuilder.setType(CustomDial.StateType.forNumber(structStatus.getStatusTypeNum()));

                    confBuilder.addStates(stateBuilder);
                }
            }


            //7.element
            if (dialWriteModel.getElementArray() != null) {
                for (StructElement structElement : dialWriteModel.getElementArray()) {
                    CustomDial.Element.Builder elementBuilder = CustomDial.Element.newBuilder();
                    // The same rule as for states applies: getElementTypeNum must be a number that
                    // ElementType defines.
                    elementBuilder.setType(CustomDial.ElementType.forNumber(structElement.getElementTypeNum()));

                    CustomDial.InfoIcon.Builder elementIcon = CustomDial.InfoIcon.newBuilder();
                    elementIcon.setPosition(
                            getInfoPosition(structElement.iconInfo.positionX, structElement.iconInfo.positionY)
                    );
                    elementIcon.setIconInfo(
                            getInfoIcon(
                                    structElement.iconInfo.index,
                                    structElement.iconInfo.sizeX,
                                    structElement.iconInfo.sizeY
                            )
                    );
                    elementBuilder.setIcon(elementIcon);

                    // A bar is attached only when its status is 1. A Circle bar takes a centre,
                    // radius, colours and pen size. Any other bar type is sent as a rectangle
                    // whose maxLength and penSize fill len and size.
                    if (structElement.getBarInfo().getStatus() == 1) {
                        CustomDial.InfoProgressBar.Builder barInfoBuilder = CustomDial.InfoProgressBar.newBuilder();
                        if (structElement.getBarInfo().getBarType() == StructProgressBar.BarType.Circle) {
                            CustomDial.InfoProgressBarCircle.Builder infoProgressBarCircleBuilder = CustomDial.InfoProgressBarCircle.newBuilder();
                            infoProgressBarCircleBuilder.setPosition(
                                    getInfoPosition(structElement.getBarInfo().getBarCircle().positionX, structElement.getBarInfo().getBarCircle().positionY)
                            );
                            infoProgressBarCircleBuilder.setRadius(structElement.getBarInfo().getBarCircle().radius);
                            infoProgressBarCircleBuilder.setColor(structElement.getBarInfo().getBarCircle().color);
                            infoProgressBarCircleBuilder.setBgColor(structElement.getBarInfo().getBarCircle().bgColor);
                            infoProgressBarCircleBuilder.setPenSize(structElement.getBarInfo().getBarCircle().penSize);
                            barInfoBuilder.setBarCircle(infoProgressBarCircleBuilder);
                        } else {
                            CustomDial.InfoProgressBarRec.Builder infoProgressBarRecBuilder = CustomDial.InfoProgressBarRec.newBuilder();
                            infoProgressBarRecBuilder.setPosition(
                                    getInfoPosition(structElement.getBarInfo().getBarRect().positionX, structElement.getBarInfo().getBarRect().positionY)
                            );
                            infoProgressBarRecBuilder.setLen(structElement.getBarInfo().getBarRect().maxLength);
                            infoProgressBarRecBuilder.setColor(structElement.getBarInfo().getBarRect().color);
                            infoProgressBarRecBuilder.setBgColor(structElement.getBarInfo().getBarRect().bgColor);
                            infoProgressBarRecBuilder.setSize(structElement.getBarInfo().getBarRect().penSize);
                            barInfoBuilder.setBarRec(infoProgressBarRecBuilder);
                        }
                        elementBuilder.setBar(barInfoBuilder);
                    }

                    // The element's text position and align colour come from strInfo, which must
                    // be non-null, as must iconInfo and getBarInfo().
                    CustomDial.InfoStr.Builder elementInfoStr = CustomDial.InfoStr.newBuilder();
                    elementInfoStr.setPosition(
                            getInfoPosition(structElement.strInfo.positionX, structElement.strInfo.positionY)
                    );
                    elementInfoStr.setAlignColor(structElement.strInfo.color);
                    elementBuilder.setStr(elementInfoStr);

                }
            }


            // The hash field carries indexNum, while the dial slot field is always DIAL_INDEX1 in
            // this branch.
            notification.setConf(confBuilder);
            notification.setHash(dialWriteModel.indexNum)
                    .setDial(CustomDial.DialIndex.DIAL_INDEX1);
            builder.setNotify(notification);
            // The serialized message is wrapped by setCustomDial, logged, and queued on
            // ThreadExecutorManager rather than written from this method.
            byte[] protobufWriteData = ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(builder.build().toByteArray());
            AwLog.w("AlexLin", "发送给手表的字节数: ");
            AwLog.w("AlexLin", ByteUtil.byteArrayToString(protobufWriteData));
            ThreadExecutorManager.getInstance().addProtobufWriteData(protobufWriteData);
        }

    }

    /**
     * Packs the icon index into bits 24 and up, the width from bit 12 and the height into the low
     * bits, combined with OR. The fields stay apart only while the index is below 256, the width
     * below 4096 and the height below 4096. Example: index 1 with 28x107 gives 0x01000000 |
     * 0x1C000 | 0x6B = 0x0101C06B.
     */
    private int getInfoIcon(int icon, int x, int y) {
        return (x & 0xffff) << 12 | (icon & 0xffff) << 24 | (y & 0xffff);
    }

    /**
     * Packs x into the high 16 bits and y into the low 16, so (219, 118) gives 0x00DB0076. Each
     * value must fit in 16 bits, and an x of 0x8000 or more makes the int negative.
     */
    private int getInfoPosition(int x, int y) {
        return (x & 0xffff) << 16 | (y & 0xffff);

    }
}
