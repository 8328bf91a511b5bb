package com.pelmenex.ble_module.proto.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ThirdPartyHealthDataV2 {

    private ThirdPartyHealthDataV2() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public interface MattressDataHealthOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>required bytes Physical_SignsData = 1;</code>
         */
        boolean hasPhysicalSignsData();

        /**
         * <code>required bytes Physical_SignsData = 1;</code>
         */
        ByteString getPhysicalSignsData();

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        boolean hasAcquisitionTime();

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        RealtimeData.DateTime getAcquisitionTime();

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        RealtimeData.DateTimeOrBuilder getAcquisitionTimeOrBuilder();
    }

    /**
     * Protobuf type {@code MattressDataHealth}
     */
    public static final class MattressDataHealth extends
            GeneratedMessage
            implements MattressDataHealthOrBuilder {
        public static final int PHYSICAL_SIGNSDATA_FIELD_NUMBER = 1;
        public static final int ACQUISITION_TIME_FIELD_NUMBER = 2;
        public static Parser<MattressDataHealth> PARSER =
                new AbstractParser<MattressDataHealth>() {
                    @Override
                    public MattressDataHealth parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MattressDataHealth(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        // Use MattressDataHealth.newBuilder() to construct.
        private MattressDataHealth(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private MattressDataHealth(
                boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final MattressDataHealth defaultInstance;

        static {
            defaultInstance = new MattressDataHealth(true);
            defaultInstance.initFields();
        }

        public static MattressDataHealth getDefaultInstance() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public MattressDataHealth getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private MattressDataHealth(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            physicalSignsData_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            RealtimeData.DateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = acquisitionTime_.toBuilder();
                            }
                            acquisitionTime_ = input.readMessage(RealtimeData.DateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(acquisitionTime_);
                                acquisitionTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ThirdPartyHealthDataV2.internal_static_MattressDataHealth_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ThirdPartyHealthDataV2.internal_static_MattressDataHealth_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MattressDataHealth.class, Builder.class);
        }

        @Override
        public Parser<MattressDataHealth> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        // required bytes Physical_SignsData = 1;
        private ByteString physicalSignsData_;

        /**
         * <code>required bytes Physical_SignsData = 1;</code>
         */
        @Override
        public boolean hasPhysicalSignsData() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required bytes Physical_SignsData = 1;</code>
         */
        @Override
        public ByteString getPhysicalSignsData() {
            return physicalSignsData_;
        }

        // required .DateTime Acquisition_time = 2;
        private RealtimeData.DateTime acquisitionTime_;

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        @Override
        public boolean hasAcquisitionTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        @Override
        public RealtimeData.DateTime getAcquisitionTime() {
            return acquisitionTime_;
        }

        /**
         * <code>required .DateTime Acquisition_time = 2;</code>
         */
        @Override
        public RealtimeData.DateTimeOrBuilder getAcquisitionTimeOrBuilder() {
            return acquisitionTime_;
        }

        private void initFields() {
            physicalSignsData_ = ByteString.EMPTY;
            acquisitionTime_ = RealtimeData.DateTime.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasPhysicalSignsData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAcquisitionTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getAcquisitionTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, physicalSignsData_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, acquisitionTime_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, physicalSignsData_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, acquisitionTime_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MattressDataHealth parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MattressDataHealth parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MattressDataHealth parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MattressDataHealth parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MattressDataHealth parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MattressDataHealth parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MattressDataHealth parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MattressDataHealth parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MattressDataHealth parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MattressDataHealth parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(MattressDataHealth prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code MattressDataHealth}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements ThirdPartyHealthDataV2.MattressDataHealthOrBuilder {
            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder> acquisitionTimeBuilder_;
            private int bitField0_;
            private ByteString physicalSignsData_ = ByteString.EMPTY;
            private RealtimeData.DateTime acquisitionTime_ = RealtimeData.DateTime.getDefaultInstance();

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ThirdPartyHealthDataV2.internal_static_MattressDataHealth_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ThirdPartyHealthDataV2.internal_static_MattressDataHealth_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MattressDataHealth.class, Builder.class);
            }

            // Construct using ThirdPartyHealthDataV2.MattressDataHealth.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (MattressDataHealth.alwaysUseFieldBuilders) {
                    getAcquisitionTimeFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                physicalSignsData_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (acquisitionTimeBuilder_ == null) {
                    acquisitionTime_ = RealtimeData.DateTime.getDefaultInstance();
                } else {
                    acquisitionTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ThirdPartyHealthDataV2.internal_static_MattressDataHealth_descriptor;
            }

            @Override
            public MattressDataHealth getDefaultInstanceForType() {
                return MattressDataHealth.getDefaultInstance();
            }

            @Override
            public MattressDataHealth build() {
                MattressDataHealth result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MattressDataHealth buildPartial() {
                MattressDataHealth result = new MattressDataHealth(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.physicalSignsData_ = physicalSignsData_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (acquisitionTimeBuilder_ == null) {
                    result.acquisitionTime_ = acquisitionTime_;
                } else {
                    result.acquisitionTime_ = acquisitionTimeBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MattressDataHealth) {
                    return mergeFrom((MattressDataHealth) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MattressDataHealth other) {
                if (other == MattressDataHealth.getDefaultInstance())
                    return this;
                if (other.hasPhysicalSignsData()) {
                    setPhysicalSignsData(other.getPhysicalSignsData());
                }
                if (other.hasAcquisitionTime()) {
                    mergeAcquisitionTime(other.getAcquisitionTime());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasPhysicalSignsData()) {

                    return false;
                }
                if (!hasAcquisitionTime()) {

                    return false;
                }
                if (!getAcquisitionTime().isInitialized()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MattressDataHealth parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MattressDataHealth) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>required bytes Physical_SignsData = 1;</code>
             */
            @Override
            public boolean hasPhysicalSignsData() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required bytes Physical_SignsData = 1;</code>
             */
            @Override
            public ByteString getPhysicalSignsData() {
                return physicalSignsData_;
            }

            /**
             * <code>required bytes Physical_SignsData = 1;</code>
             */
            public Builder setPhysicalSignsData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                physicalSignsData_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required bytes Physical_SignsData = 1;</code>
             */
            public Builder clearPhysicalSignsData() {
                bitField0_ = (bitField0_ & ~0x00000001);
                physicalSignsData_ = MattressDataHealth.getDefaultInstance().getPhysicalSignsData();
                onChanged();
                return this;
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            @Override
            public boolean hasAcquisitionTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            @Override
            public RealtimeData.DateTime getAcquisitionTime() {
                if (acquisitionTimeBuilder_ == null) {
                    return acquisitionTime_;
                } else {
                    return acquisitionTimeBuilder_.getMessage();
                }
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            public Builder setAcquisitionTime(RealtimeData.DateTime value) {
                if (acquisitionTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    acquisitionTime_ = value;
                    onChanged();
                } else {
                    acquisitionTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            public Builder setAcquisitionTime(
                    RealtimeData.DateTime.Builder builderForValue) {
                if (acquisitionTimeBuilder_ == null) {
                    acquisitionTime_ = builderForValue.build();
                    onChanged();
                } else {
                    acquisitionTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            public Builder mergeAcquisitionTime(RealtimeData.DateTime value) {
                if (acquisitionTimeBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            acquisitionTime_ != RealtimeData.DateTime.getDefaultInstance()) {
                        acquisitionTime_ =
                                RealtimeData.DateTime.newBuilder(acquisitionTime_).mergeFrom(value).buildPartial();
                    } else {
                        acquisitionTime_ = value;
                    }
                    onChanged();
                } else {
                    acquisitionTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            public Builder clearAcquisitionTime() {
                if (acquisitionTimeBuilder_ == null) {
                    acquisitionTime_ = RealtimeData.DateTime.getDefaultInstance();
                    onChanged();
                } else {
                    acquisitionTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            public RealtimeData.DateTime.Builder getAcquisitionTimeBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getAcquisitionTimeFieldBuilder().getBuilder();
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            @Override
            public RealtimeData.DateTimeOrBuilder getAcquisitionTimeOrBuilder() {
                if (acquisitionTimeBuilder_ != null) {
                    return acquisitionTimeBuilder_.getMessageOrBuilder();
                } else {
                    return acquisitionTime_;
                }
            }

            /**
             * <code>required .DateTime Acquisition_time = 2;</code>
             */
            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>
            getAcquisitionTimeFieldBuilder() {
                if (acquisitionTimeBuilder_ == null) {
                    acquisitionTimeBuilder_ = new SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>(
                            getAcquisitionTime(),
                            getParentForChildren(),
                            isClean());
                    acquisitionTime_ = null;
                }
                return acquisitionTimeBuilder_;
            }
        }
    }

    /**
     * Protobuf type {@code MattressHealthSummary}
     */
    public static final class MattressHealthSummary extends
            GeneratedMessage
            implements MattressHealthSummaryOrBuilder {
        public static final int SERIAL_NUMBER_FIELD_NUMBER = 1;
        public static final int HEALTHSUMMARY_TIME_FIELD_NUMBER = 2;
        public static final int BED_FIELD_NUMBER = 3;
        public static final int HEARTRATE_FIELD_NUMBER = 4;
        public static final int BREATHRATE_FIELD_NUMBER = 5;
        public static final int MOTION_FIELD_NUMBER = 6;
        public static Parser<MattressHealthSummary> PARSER =
                new AbstractParser<MattressHealthSummary>() {
                    @Override
                    public MattressHealthSummary parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MattressHealthSummary(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        private static final MattressHealthSummary defaultInstance;

        static {
            defaultInstance = new MattressHealthSummary(true);
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        // required fixed32 serial_number = 1;
        private int serialNumber_;
        // required .DateTime HealthSummary_time = 2;
        private RealtimeData.DateTime healthSummaryTime_;
        // required fixed32 Bed = 3;
        private int bed_;
        // required fixed32 HeartRate = 4;
        private int heartRate_;
        // required fixed32 BreathRate = 5;
        private int breathRate_;
        // required fixed32 Motion = 6;
        private int motion_;

        // Use MattressHealthSummary.newBuilder() to construct.
        private MattressHealthSummary(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private MattressHealthSummary(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MattressHealthSummary getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MattressHealthSummary getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ThirdPartyHealthDataV2.internal_static_MattressHealthSummary_descriptor;
        }

        public static MattressHealthSummary parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MattressHealthSummary parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MattressHealthSummary parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MattressHealthSummary parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MattressHealthSummary parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MattressHealthSummary parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MattressHealthSummary parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MattressHealthSummary parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MattressHealthSummary parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MattressHealthSummary parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(MattressHealthSummary prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private MattressHealthSummary(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 13: {
                            bitField0_ |= 0x00000001;
                            serialNumber_ = input.readFixed32();
                            break;
                        }
                        case 18: {
                            RealtimeData.DateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = healthSummaryTime_.toBuilder();
                            }
                            healthSummaryTime_ = input.readMessage(RealtimeData.DateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(healthSummaryTime_);
                                healthSummaryTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 29: {
                            bitField0_ |= 0x00000004;
                            bed_ = input.readFixed32();
                            break;
                        }
                        case 37: {
                            bitField0_ |= 0x00000008;
                            heartRate_ = input.readFixed32();
                            break;
                        }
                        case 45: {
                            bitField0_ |= 0x00000010;
                            breathRate_ = input.readFixed32();
                            break;
                        }
                        case 53: {
                            bitField0_ |= 0x00000020;
                            motion_ = input.readFixed32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ThirdPartyHealthDataV2.internal_static_MattressHealthSummary_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MattressHealthSummary.class, Builder.class);
        }

        @Override
        public Parser<MattressHealthSummary> getParserForType() {
            return PARSER;
        }

        // required fixed32 serial_number = 1;

        @Override
        public boolean hasSerialNumber() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getSerialNumber() {
            return serialNumber_;
        }

        // required .DateTime HealthSummary_time = 2;

        @Override
        public boolean hasHealthSummaryTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public RealtimeData.DateTime getHealthSummaryTime() {
            return healthSummaryTime_;
        }

        @Override
        public RealtimeData.DateTimeOrBuilder getHealthSummaryTimeOrBuilder() {
            return healthSummaryTime_;
        }

        // required fixed32 Bed = 3;

        @Override
        public boolean hasBed() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getBed() {
            return bed_;
        }

        // required fixed32 HeartRate = 4;

        @Override
        public boolean hasHeartRate() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public int getHeartRate() {
            return heartRate_;
        }

        // required fixed32 BreathRate = 5;

        @Override
        public boolean hasBreathRate() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public int getBreathRate() {
            return breathRate_;
        }

        // required fixed32 Motion = 6;

        @Override
        public boolean hasMotion() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public int getMotion() {
            return motion_;
        }

        private void initFields() {
            serialNumber_ = 0;
            healthSummaryTime_ = RealtimeData.DateTime.getDefaultInstance();
            bed_ = 0;
            heartRate_ = 0;
            breathRate_ = 0;
            motion_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasSerialNumber()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHealthSummaryTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBed()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHeartRate()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBreathRate()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMotion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getHealthSummaryTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFixed32(1, serialNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, healthSummaryTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFixed32(3, bed_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFixed32(4, heartRate_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFixed32(5, breathRate_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFixed32(6, motion_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeFixed32Size(1, serialNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, healthSummaryTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFixed32Size(3, bed_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeFixed32Size(4, heartRate_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFixed32Size(5, breathRate_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeFixed32Size(6, motion_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code MattressHealthSummary}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements MattressHealthSummaryOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ThirdPartyHealthDataV2.internal_static_MattressHealthSummary_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ThirdPartyHealthDataV2.internal_static_MattressHealthSummary_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MattressHealthSummary.class, Builder.class);
            }

            // Construct using ThirdPartyHealthDataV2.MattressHealthSummary.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
                if (MattressHealthSummary.alwaysUseFieldBuilders) {
                    getHealthSummaryTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                serialNumber_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (healthSummaryTimeBuilder_ == null) {
                    healthSummaryTime_ = RealtimeData.DateTime.getDefaultInstance();
                } else {
                    healthSummaryTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                bed_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                heartRate_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                breathRate_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                motion_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ThirdPartyHealthDataV2.internal_static_MattressHealthSummary_descriptor;
            }

            @Override
            public MattressHealthSummary getDefaultInstanceForType() {
                return MattressHealthSummary.getDefaultInstance();
            }

            @Override
            public MattressHealthSummary build() {
                MattressHealthSummary result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MattressHealthSummary buildPartial() {
                MattressHealthSummary result = new MattressHealthSummary(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.serialNumber_ = serialNumber_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (healthSummaryTimeBuilder_ == null) {
                    result.healthSummaryTime_ = healthSummaryTime_;
                } else {
                    result.healthSummaryTime_ = healthSummaryTimeBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bed_ = bed_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.heartRate_ = heartRate_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.breathRate_ = breathRate_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.motion_ = motion_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MattressHealthSummary) {
                    return mergeFrom((MattressHealthSummary) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MattressHealthSummary other) {
                if (other == MattressHealthSummary.getDefaultInstance())
                    return this;
                if (other.hasSerialNumber()) {
                    setSerialNumber(other.getSerialNumber());
                }
                if (other.hasHealthSummaryTime()) {
                    mergeHealthSummaryTime(other.getHealthSummaryTime());
                }
                if (other.hasBed()) {
                    setBed(other.getBed());
                }
                if (other.hasHeartRate()) {
                    setHeartRate(other.getHeartRate());
                }
                if (other.hasBreathRate()) {
                    setBreathRate(other.getBreathRate());
                }
                if (other.hasMotion()) {
                    setMotion(other.getMotion());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasSerialNumber()) {

                    return false;
                }
                if (!hasHealthSummaryTime()) {

                    return false;
                }
                if (!hasBed()) {

                    return false;
                }
                if (!hasHeartRate()) {

                    return false;
                }
                if (!hasBreathRate()) {

                    return false;
                }
                if (!hasMotion()) {

                    return false;
                }
                if (!getHealthSummaryTime().isInitialized()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MattressHealthSummary parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MattressHealthSummary) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            // required fixed32 serial_number = 1;
            private int serialNumber_;

            @Override
            public boolean hasSerialNumber() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public int getSerialNumber() {
                return serialNumber_;
            }

            public Builder setSerialNumber(int value) {
                bitField0_ |= 0x00000001;
                serialNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearSerialNumber() {
                bitField0_ = (bitField0_ & ~0x00000001);
                serialNumber_ = 0;
                onChanged();
                return this;
            }

            // required .DateTime HealthSummary_time = 2;
            private RealtimeData.DateTime healthSummaryTime_ = RealtimeData.DateTime.getDefaultInstance();
            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder> healthSummaryTimeBuilder_;

            @Override
            public boolean hasHealthSummaryTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public RealtimeData.DateTime getHealthSummaryTime() {
                if (healthSummaryTimeBuilder_ == null) {
                    return healthSummaryTime_;
                } else {
                    return healthSummaryTimeBuilder_.getMessage();
                }
            }

            public Builder setHealthSummaryTime(RealtimeData.DateTime value) {
                if (healthSummaryTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    healthSummaryTime_ = value;
                    onChanged();
                } else {
                    healthSummaryTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setHealthSummaryTime(
                    RealtimeData.DateTime.Builder builderForValue) {
                if (healthSummaryTimeBuilder_ == null) {
                    healthSummaryTime_ = builderForValue.build();
                    onChanged();
                } else {
                    healthSummaryTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeHealthSummaryTime(RealtimeData.DateTime value) {
                if (healthSummaryTimeBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            healthSummaryTime_ != RealtimeData.DateTime.getDefaultInstance()) {
                        healthSummaryTime_ =
                                RealtimeData.DateTime.newBuilder(healthSummaryTime_).mergeFrom(value).buildPartial();
                    } else {
                        healthSummaryTime_ = value;
                    }
                    onChanged();
                } else {
                    healthSummaryTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearHealthSummaryTime() {
                if (healthSummaryTimeBuilder_ == null) {
                    healthSummaryTime_ = RealtimeData.DateTime.getDefaultInstance();
                    onChanged();
                } else {
                    healthSummaryTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public RealtimeData.DateTime.Builder getHealthSummaryTimeBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getHealthSummaryTimeFieldBuilder().getBuilder();
            }

            @Override
            public RealtimeData.DateTimeOrBuilder getHealthSummaryTimeOrBuilder() {
                if (healthSummaryTimeBuilder_ != null) {
                    return healthSummaryTimeBuilder_.getMessageOrBuilder();
                } else {
                    return healthSummaryTime_;
                }
            }

            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>
            getHealthSummaryTimeFieldBuilder() {
                if (healthSummaryTimeBuilder_ == null) {
                    healthSummaryTimeBuilder_ = new SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>(
                            getHealthSummaryTime(),
                            getParentForChildren(),
                            isClean());
                    healthSummaryTime_ = null;
                }
                return healthSummaryTimeBuilder_;
            }

            // required fixed32 Bed = 3;
            private int bed_;

            @Override
            public boolean hasBed() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public int getBed() {
                return bed_;
            }

            public Builder setBed(int value) {
                bitField0_ |= 0x00000004;
                bed_ = value;
                onChanged();
                return this;
            }

            public Builder clearBed() {
                bitField0_ = (bitField0_ & ~0x00000004);
                bed_ = 0;
                onChanged();
                return this;
            }

            // required fixed32 HeartRate = 4;
            private int heartRate_;

            @Override
            public boolean hasHeartRate() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public int getHeartRate() {
                return heartRate_;
            }

            public Builder setHeartRate(int value) {
                bitField0_ |= 0x00000008;
                heartRate_ = value;
                onChanged();
                return this;
            }

            public Builder clearHeartRate() {
                bitField0_ = (bitField0_ & ~0x00000008);
                heartRate_ = 0;
                onChanged();
                return this;
            }

            // required fixed32 BreathRate = 5;
            private int breathRate_;

            @Override
            public boolean hasBreathRate() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public int getBreathRate() {
                return breathRate_;
            }

            public Builder setBreathRate(int value) {
                bitField0_ |= 0x00000010;
                breathRate_ = value;
                onChanged();
                return this;
            }

            public Builder clearBreathRate() {
                bitField0_ = (bitField0_ & ~0x00000010);
                breathRate_ = 0;
                onChanged();
                return this;
            }

            // required fixed32 Motion = 6;
            private int motion_;

            @Override
            public boolean hasMotion() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            @Override
            public int getMotion() {
                return motion_;
            }

            public Builder setMotion(int value) {
                bitField0_ |= 0x00000020;
                motion_ = value;
                onChanged();
                return this;
            }

            public Builder clearMotion() {
                bitField0_ = (bitField0_ & ~0x00000020);
                motion_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public interface MattressHealthSummaryOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>required fixed32 serial_number = 1;</code>
         */
        boolean hasSerialNumber();

        /**
         * <code>required fixed32 serial_number = 1;</code>
         */
        int getSerialNumber();

        /**
         * <code>required .DateTime HealthSummary_time = 2;</code>
         */
        boolean hasHealthSummaryTime();

        /**
         * <code>required .DateTime HealthSummary_time = 2;</code>
         */
        RealtimeData.DateTime getHealthSummaryTime();

        /**
         * <code>required .DateTime HealthSummary_time = 2;</code>
         */
        RealtimeData.DateTimeOrBuilder getHealthSummaryTimeOrBuilder();

        /**
         * <code>required fixed32 Bed = 3;</code>
         */
        boolean hasBed();

        /**
         * <code>required fixed32 Bed = 3;</code>
         */
        int getBed();

        /**
         * <code>required fixed32 HeartRate = 4;</code>
         */
        boolean hasHeartRate();

        /**
         * <code>required fixed32 HeartRate = 4;</code>
         */
        int getHeartRate();

        /**
         * <code>required fixed32 BreathRate = 5;</code>
         */
        boolean hasBreathRate();

        /**
         * <code>required fixed32 BreathRate = 5;</code>
         */
        int getBreathRate();

        /**
         * <code>required fixed32 Motion = 6;</code>
         */
        boolean hasMotion();

        /**
         * <code>required fixed32 Motion = 6;</code>
         */
        int getMotion();
    }

    public interface BIAOutputOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>required .DateTime BIAO_time = 1;</code>
         */
        boolean hasBIAOTime();

        /**
         * <code>required .DateTime BIAO_time = 1;</code>
         */
        RealtimeData.DateTime getBIAOTime();

        /**
         * <code>required .DateTime BIAO_time = 1;</code>
         */
        RealtimeData.DateTimeOrBuilder getBIAOTimeOrBuilder();

        /**
         * <code>required float body_fat_percentage = 2;</code>
         */
        boolean hasBodyFatPercentage();

        /**
         * <code>required float body_fat_percentage = 2;</code>
         */
        float getBodyFatPercentage();

        /**
         * <code>required float body_fat_kg = 3;</code>
         */
        boolean hasBodyFatKg();

        /**
         * <code>required float body_fat_kg = 3;</code>
         */
        float getBodyFatKg();

        /**
         * <code>required float muscle_mass_kg = 4;</code>
         */
        boolean hasMuscleMassKg();

        /**
         * <code>required float muscle_mass_kg = 4;</code>
         */
        float getMuscleMassKg();

        /**
         * <code>required float body_water_percentage = 5;</code>
         */
        boolean hasBodyWaterPercentage();

        /**
         * <code>required float body_water_percentage = 5;</code>
         */
        float getBodyWaterPercentage();

        /**
         * <code>required float body_water_kg = 6;</code>
         */
        boolean hasBodyWaterKg();

        /**
         * <code>required float body_water_kg = 6;</code>
         */
        float getBodyWaterKg();

        /**
         * <code>required float visceral_fat_level = 7;</code>
         */
        boolean hasVisceralFatLevel();

        /**
         * <code>required float visceral_fat_level = 7;</code>
         */
        float getVisceralFatLevel();

        /**
         * <code>required float bone_mass_kg = 8;</code>
         */
        boolean hasBoneMassKg();

        /**
         * <code>required float bone_mass_kg = 8;</code>
         */
        float getBoneMassKg();

        /**
         * <code>required float protein_kg = 9;</code>
         */
        boolean hasProteinKg();

        /**
         * <code>required float protein_kg = 9;</code>
         */
        float getProteinKg();

        /**
         * <code>required float bmr_kcal = 10;</code>
         */
        boolean hasBmrKcal();

        /**
         * <code>required float bmr_kcal = 10;</code>
         */
        float getBmrKcal();

        /**
         * <code>required float phase_angle_deg = 11;</code>
         */
        boolean hasPhaseAngleDeg();

        /**
         * <code>required float phase_angle_deg = 11;</code>
         */
        float getPhaseAngleDeg();

        /**
         * <code>required float impedance_ohm = 12;</code>
         */
        boolean hasImpedanceOhm();

        /**
         * <code>required float impedance_ohm = 12;</code>
         */
        float getImpedanceOhm();

        /**
         * <code>required float icw_kg = 13;</code>
         */
        boolean hasIcwKg();

        /**
         * <code>required float icw_kg = 13;</code>
         */
        float getIcwKg();

        /**
         * <code>required float ecw_kg = 14;</code>
         */
        boolean hasEcwKg();

        /**
         * <code>required float ecw_kg = 14;</code>
         */
        float getEcwKg();

        /**
         * <code>required float fat_free_mass_kg = 15;</code>
         */
        boolean hasFatFreeMassKg();

        /**
         * <code>required float fat_free_mass_kg = 15;</code>
         */
        float getFatFreeMassKg();

        /**
         * <code>required float body_cell_mass_kg = 16;</code>
         */
        boolean hasBodyCellMassKg();

        /**
         * <code>required float body_cell_mass_kg = 16;</code>
         */
        float getBodyCellMassKg();

        /**
         * <code>required float intracellular_mass_kg = 17;</code>
         */
        boolean hasIntracellularMassKg();

        /**
         * <code>required float intracellular_mass_kg = 17;</code>
         */
        float getIntracellularMassKg();

        /**
         * <code>required float extracellular_mass_kg = 18;</code>
         */
        boolean hasExtracellularMassKg();

        /**
         * <code>required float extracellular_mass_kg = 18;</code>
         */
        float getExtracellularMassKg();

        /**
         * <code>required float na_k_ratio = 19;</code>
         */
        boolean hasNaKRatio();

        /**
         * <code>required float na_k_ratio = 19;</code>
         */
        float getNaKRatio();

        /**
         * <code>required float bmi = 20;</code>
         */
        boolean hasBmi();

        /**
         * <code>required float bmi = 20;</code>
         */
        float getBmi();

        /**
         * <code>required float body_cell_mass_index = 21;</code>
         */
        boolean hasBodyCellMassIndex();

        /**
         * <code>required float body_cell_mass_index = 21;</code>
         */
        float getBodyCellMassIndex();

        /**
         * <code>required float protein_factor = 22;</code>
         */
        boolean hasProteinFactor();

        /**
         * <code>required float protein_factor = 22;</code>
         */
        float getProteinFactor();

        /**
         * <code>required float ideal_weight_kg = 23;</code>
         */
        boolean hasIdealWeightKg();

        /**
         * <code>required float ideal_weight_kg = 23;</code>
         */
        float getIdealWeightKg();
    }

    /**
     * Protobuf type {@code BIAOutput}
     */
    public static final class BIAOutput extends
            GeneratedMessage
            implements BIAOutputOrBuilder {
        public static final int BIAO_TIME_FIELD_NUMBER = 1;
        public static final int BODY_FAT_PERCENTAGE_FIELD_NUMBER = 2;
        public static final int BODY_FAT_KG_FIELD_NUMBER = 3;
        public static final int MUSCLE_MASS_KG_FIELD_NUMBER = 4;
        public static final int BODY_WATER_PERCENTAGE_FIELD_NUMBER = 5;
        public static final int BODY_WATER_KG_FIELD_NUMBER = 6;
        public static final int VISCERAL_FAT_LEVEL_FIELD_NUMBER = 7;
        public static final int BONE_MASS_KG_FIELD_NUMBER = 8;
        public static final int PROTEIN_KG_FIELD_NUMBER = 9;
        public static final int BMR_KCAL_FIELD_NUMBER = 10;
        public static final int PHASE_ANGLE_DEG_FIELD_NUMBER = 11;
        public static final int IMPEDANCE_OHM_FIELD_NUMBER = 12;
        public static final int ICW_KG_FIELD_NUMBER = 13;
        public static final int ECW_KG_FIELD_NUMBER = 14;
        public static final int FAT_FREE_MASS_KG_FIELD_NUMBER = 15;
        public static final int BODY_CELL_MASS_KG_FIELD_NUMBER = 16;
        public static final int INTRACELLULAR_MASS_KG_FIELD_NUMBER = 17;
        public static final int EXTRACELLULAR_MASS_KG_FIELD_NUMBER = 18;
        public static final int NA_K_RATIO_FIELD_NUMBER = 19;
        public static final int BMI_FIELD_NUMBER = 20;
        public static final int BODY_CELL_MASS_INDEX_FIELD_NUMBER = 21;
        public static final int PROTEIN_FACTOR_FIELD_NUMBER = 22;
        public static final int IDEAL_WEIGHT_KG_FIELD_NUMBER = 23;
        public static Parser<BIAOutput> PARSER =
                new AbstractParser<BIAOutput>() {
                    @Override
                    public BIAOutput parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new BIAOutput(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        private static final BIAOutput defaultInstance;

        static {
            defaultInstance = new BIAOutput(true);
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        // required .DateTime BIAO_time = 1;
        private RealtimeData.DateTime bIAOTime_;
        // required float body_fat_percentage = 2;
        private float bodyFatPercentage_;
        // required float body_fat_kg = 3;
        private float bodyFatKg_;
        // required float muscle_mass_kg = 4;
        private float muscleMassKg_;
        // required float body_water_percentage = 5;
        private float bodyWaterPercentage_;
        // required float body_water_kg = 6;
        private float bodyWaterKg_;
        // required float visceral_fat_level = 7;
        private float visceralFatLevel_;
        // required float bone_mass_kg = 8;
        private float boneMassKg_;
        // required float protein_kg = 9;
        private float proteinKg_;
        // required float bmr_kcal = 10;
        private float bmrKcal_;
        // required float phase_angle_deg = 11;
        private float phaseAngleDeg_;
        // required float impedance_ohm = 12;
        private float impedanceOhm_;
        // required float icw_kg = 13;
        private float icwKg_;
        // required float ecw_kg = 14;
        private float ecwKg_;
        // required float fat_free_mass_kg = 15;
        private float fatFreeMassKg_;
        // required float body_cell_mass_kg = 16;
        private float bodyCellMassKg_;
        // required float intracellular_mass_kg = 17;
        private float intracellularMassKg_;
        // required float extracellular_mass_kg = 18;
        private float extracellularMassKg_;
        // required float na_k_ratio = 19;
        private float naKRatio_;
        // required float bmi = 20;
        private float bmi_;
        // required float body_cell_mass_index = 21;
        private float bodyCellMassIndex_;
        // required float protein_factor = 22;
        private float proteinFactor_;
        // required float ideal_weight_kg = 23;
        private float idealWeightKg_;

        // Use BIAOutput.newBuilder() to construct.
        private BIAOutput(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private BIAOutput(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static BIAOutput getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BIAOutput getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ThirdPartyHealthDataV2.internal_static_BIAOutput_descriptor;
        }

        public static BIAOutput parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BIAOutput parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BIAOutput parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BIAOutput parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BIAOutput parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BIAOutput parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BIAOutput parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BIAOutput parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BIAOutput parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BIAOutput parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(BIAOutput prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private BIAOutput(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            RealtimeData.DateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = bIAOTime_.toBuilder();
                            }
                            bIAOTime_ = input.readMessage(RealtimeData.DateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(bIAOTime_);
                                bIAOTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 21: {
                            bitField0_ |= 0x00000002;
                            bodyFatPercentage_ = input.readFloat();
                            break;
                        }
                        case 29: {
                            bitField0_ |= 0x00000004;
                            bodyFatKg_ = input.readFloat();
                            break;
                        }
                        case 37: {
                            bitField0_ |= 0x00000008;
                            muscleMassKg_ = input.readFloat();
                            break;
                        }
                        case 45: {
                            bitField0_ |= 0x00000010;
                            bodyWaterPercentage_ = input.readFloat();
                            break;
                        }
                        case 53: {
                            bitField0_ |= 0x00000020;
                            bodyWaterKg_ = input.readFloat();
                            break;
                        }
                        case 61: {
                            bitField0_ |= 0x00000040;
                            visceralFatLevel_ = input.readFloat();
                            break;
                        }
                        case 69: {
                            bitField0_ |= 0x00000080;
                            boneMassKg_ = input.readFloat();
                            break;
                        }
                        case 77: {
                            bitField0_ |= 0x00000100;
                            proteinKg_ = input.readFloat();
                            break;
                        }
                        case 85: {
                            bitField0_ |= 0x00000200;
                            bmrKcal_ = input.readFloat();
                            break;
                        }
                        case 93: {
                            bitField0_ |= 0x00000400;
                            phaseAngleDeg_ = input.readFloat();
                            break;
                        }
                        case 101: {
                            bitField0_ |= 0x00000800;
                            impedanceOhm_ = input.readFloat();
                            break;
                        }
                        case 109: {
                            bitField0_ |= 0x00001000;
                            icwKg_ = input.readFloat();
                            break;
                        }
                        case 117: {
                            bitField0_ |= 0x00002000;
                            ecwKg_ = input.readFloat();
                            break;
                        }
                        case 125: {
                            bitField0_ |= 0x00004000;
                            fatFreeMassKg_ = input.readFloat();
                            break;
                        }
                        case 133: {
                            bitField0_ |= 0x00008000;
                            bodyCellMassKg_ = input.readFloat();
                            break;
                        }
                        case 141: {
                            bitField0_ |= 0x00010000;
                            intracellularMassKg_ = input.readFloat();
                            break;
                        }
                        case 149: {
                            bitField0_ |= 0x00020000;
                            extracellularMassKg_ = input.readFloat();
                            break;
                        }
                        case 157: {
                            bitField0_ |= 0x00040000;
                            naKRatio_ = input.readFloat();
                            break;
                        }
                        case 165: {
                            bitField0_ |= 0x00080000;
                            bmi_ = input.readFloat();
                            break;
                        }
                        case 173: {
                            bitField0_ |= 0x00100000;
                            bodyCellMassIndex_ = input.readFloat();
                            break;
                        }
                        case 181: {
                            bitField0_ |= 0x00200000;
                            proteinFactor_ = input.readFloat();
                            break;
                        }
                        case 189: {
                            bitField0_ |= 0x00400000;
                            idealWeightKg_ = input.readFloat();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ThirdPartyHealthDataV2.internal_static_BIAOutput_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BIAOutput.class, Builder.class);
        }

        @Override
        public Parser<BIAOutput> getParserForType() {
            return PARSER;
        }

        // required .DateTime BIAO_time = 1;

        @Override
        public boolean hasBIAOTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public RealtimeData.DateTime getBIAOTime() {
            return bIAOTime_;
        }

        @Override
        public RealtimeData.DateTimeOrBuilder getBIAOTimeOrBuilder() {
            return bIAOTime_;
        }

        // required float body_fat_percentage = 2;

        @Override
        public boolean hasBodyFatPercentage() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public float getBodyFatPercentage() {
            return bodyFatPercentage_;
        }

        // required float body_fat_kg = 3;

        @Override
        public boolean hasBodyFatKg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public float getBodyFatKg() {
            return bodyFatKg_;
        }

        // required float muscle_mass_kg = 4;

        @Override
        public boolean hasMuscleMassKg() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public float getMuscleMassKg() {
            return muscleMassKg_;
        }

        // required float body_water_percentage = 5;

        @Override
        public boolean hasBodyWaterPercentage() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public float getBodyWaterPercentage() {
            return bodyWaterPercentage_;
        }

        // required float body_water_kg = 6;

        @Override
        public boolean hasBodyWaterKg() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public float getBodyWaterKg() {
            return bodyWaterKg_;
        }

        // required float visceral_fat_level = 7;

        @Override
        public boolean hasVisceralFatLevel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public float getVisceralFatLevel() {
            return visceralFatLevel_;
        }

        // required float bone_mass_kg = 8;

        @Override
        public boolean hasBoneMassKg() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public float getBoneMassKg() {
            return boneMassKg_;
        }

        // required float protein_kg = 9;

        @Override
        public boolean hasProteinKg() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public float getProteinKg() {
            return proteinKg_;
        }

        // required float bmr_kcal = 10;

        @Override
        public boolean hasBmrKcal() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public float getBmrKcal() {
            return bmrKcal_;
        }

        // required float phase_angle_deg = 11;

        @Override
        public boolean hasPhaseAngleDeg() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public float getPhaseAngleDeg() {
            return phaseAngleDeg_;
        }

        // required float impedance_ohm = 12;

        @Override
        public boolean hasImpedanceOhm() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public float getImpedanceOhm() {
            return impedanceOhm_;
        }

        // required float icw_kg = 13;

        @Override
        public boolean hasIcwKg() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public float getIcwKg() {
            return icwKg_;
        }

        // required float ecw_kg = 14;

        @Override
        public boolean hasEcwKg() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
        public float getEcwKg() {
            return ecwKg_;
        }

        // required float fat_free_mass_kg = 15;

        @Override
        public boolean hasFatFreeMassKg() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public float getFatFreeMassKg() {
            return fatFreeMassKg_;
        }

        // required float body_cell_mass_kg = 16;

        @Override
        public boolean hasBodyCellMassKg() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public float getBodyCellMassKg() {
            return bodyCellMassKg_;
        }

        // required float intracellular_mass_kg = 17;

        @Override
        public boolean hasIntracellularMassKg() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public float getIntracellularMassKg() {
            return intracellularMassKg_;
        }

        // required float extracellular_mass_kg = 18;

        @Override
        public boolean hasExtracellularMassKg() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public float getExtracellularMassKg() {
            return extracellularMassKg_;
        }

        // required float na_k_ratio = 19;

        @Override
        public boolean hasNaKRatio() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        @Override
        public float getNaKRatio() {
            return naKRatio_;
        }

        // required float bmi = 20;

        @Override
        public boolean hasBmi() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        @Override
        public float getBmi() {
            return bmi_;
        }

        // required float body_cell_mass_index = 21;

        @Override
        public boolean hasBodyCellMassIndex() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        @Override
        public float getBodyCellMassIndex() {
            return bodyCellMassIndex_;
        }

        // required float protein_factor = 22;

        @Override
        public boolean hasProteinFactor() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        @Override
        public float getProteinFactor() {
            return proteinFactor_;
        }

        // required float ideal_weight_kg = 23;

        @Override
        public boolean hasIdealWeightKg() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        @Override
        public float getIdealWeightKg() {
            return idealWeightKg_;
        }

        private void initFields() {
            bIAOTime_ = RealtimeData.DateTime.getDefaultInstance();
            bodyFatPercentage_ = 0F;
            bodyFatKg_ = 0F;
            muscleMassKg_ = 0F;
            bodyWaterPercentage_ = 0F;
            bodyWaterKg_ = 0F;
            visceralFatLevel_ = 0F;
            boneMassKg_ = 0F;
            proteinKg_ = 0F;
            bmrKcal_ = 0F;
            phaseAngleDeg_ = 0F;
            impedanceOhm_ = 0F;
            icwKg_ = 0F;
            ecwKg_ = 0F;
            fatFreeMassKg_ = 0F;
            bodyCellMassKg_ = 0F;
            intracellularMassKg_ = 0F;
            extracellularMassKg_ = 0F;
            naKRatio_ = 0F;
            bmi_ = 0F;
            bodyCellMassIndex_ = 0F;
            proteinFactor_ = 0F;
            idealWeightKg_ = 0F;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasBIAOTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyFatPercentage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyFatKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMuscleMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyWaterPercentage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyWaterKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasVisceralFatLevel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBoneMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasProteinKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBmrKcal()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPhaseAngleDeg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImpedanceOhm()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIcwKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEcwKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasFatFreeMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyCellMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIntracellularMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExtracellularMassKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNaKRatio()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBmi()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBodyCellMassIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasProteinFactor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIdealWeightKg()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getBIAOTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, bIAOTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFloat(2, bodyFatPercentage_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFloat(3, bodyFatKg_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFloat(4, muscleMassKg_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFloat(5, bodyWaterPercentage_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFloat(6, bodyWaterKg_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeFloat(7, visceralFatLevel_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeFloat(8, boneMassKg_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeFloat(9, proteinKg_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeFloat(10, bmrKcal_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeFloat(11, phaseAngleDeg_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeFloat(12, impedanceOhm_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeFloat(13, icwKg_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeFloat(14, ecwKg_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeFloat(15, fatFreeMassKg_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeFloat(16, bodyCellMassKg_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeFloat(17, intracellularMassKg_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeFloat(18, extracellularMassKg_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeFloat(19, naKRatio_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeFloat(20, bmi_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeFloat(21, bodyCellMassIndex_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeFloat(22, proteinFactor_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeFloat(23, idealWeightKg_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, bIAOTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeFloatSize(2, bodyFatPercentage_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFloatSize(3, bodyFatKg_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeFloatSize(4, muscleMassKg_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFloatSize(5, bodyWaterPercentage_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeFloatSize(6, bodyWaterKg_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeFloatSize(7, visceralFatLevel_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeFloatSize(8, boneMassKg_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeFloatSize(9, proteinKg_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeFloatSize(10, bmrKcal_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeFloatSize(11, phaseAngleDeg_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeFloatSize(12, impedanceOhm_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeFloatSize(13, icwKg_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeFloatSize(14, ecwKg_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeFloatSize(15, fatFreeMassKg_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeFloatSize(16, bodyCellMassKg_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeFloatSize(17, intracellularMassKg_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeFloatSize(18, extracellularMassKg_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeFloatSize(19, naKRatio_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeFloatSize(20, bmi_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream
                        .computeFloatSize(21, bodyCellMassIndex_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream
                        .computeFloatSize(22, proteinFactor_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream
                        .computeFloatSize(23, idealWeightKg_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code BIAOutput}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements BIAOutputOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ThirdPartyHealthDataV2.internal_static_BIAOutput_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ThirdPartyHealthDataV2.internal_static_BIAOutput_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                BIAOutput.class, Builder.class);
            }

            // Construct using ThirdPartyHealthDataV2.BIAOutput.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
                if (BIAOutput.alwaysUseFieldBuilders) {
                    getBIAOTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (bIAOTimeBuilder_ == null) {
                    bIAOTime_ = RealtimeData.DateTime.getDefaultInstance();
                } else {
                    bIAOTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                bodyFatPercentage_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000002);
                bodyFatKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000004);
                muscleMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000008);
                bodyWaterPercentage_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000010);
                bodyWaterKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000020);
                visceralFatLevel_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000040);
                boneMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000080);
                proteinKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000100);
                bmrKcal_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000200);
                phaseAngleDeg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000400);
                impedanceOhm_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000800);
                icwKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00001000);
                ecwKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00002000);
                fatFreeMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00004000);
                bodyCellMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00008000);
                intracellularMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00010000);
                extracellularMassKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00020000);
                naKRatio_ = 0F;
                bitField0_ = (bitField0_ & ~0x00040000);
                bmi_ = 0F;
                bitField0_ = (bitField0_ & ~0x00080000);
                bodyCellMassIndex_ = 0F;
                bitField0_ = (bitField0_ & ~0x00100000);
                proteinFactor_ = 0F;
                bitField0_ = (bitField0_ & ~0x00200000);
                idealWeightKg_ = 0F;
                bitField0_ = (bitField0_ & ~0x00400000);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ThirdPartyHealthDataV2.internal_static_BIAOutput_descriptor;
            }

            @Override
            public BIAOutput getDefaultInstanceForType() {
                return BIAOutput.getDefaultInstance();
            }

            @Override
            public BIAOutput build() {
                BIAOutput result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BIAOutput buildPartial() {
                BIAOutput result = new BIAOutput(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (bIAOTimeBuilder_ == null) {
                    result.bIAOTime_ = bIAOTime_;
                } else {
                    result.bIAOTime_ = bIAOTimeBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.bodyFatPercentage_ = bodyFatPercentage_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bodyFatKg_ = bodyFatKg_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.muscleMassKg_ = muscleMassKg_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.bodyWaterPercentage_ = bodyWaterPercentage_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.bodyWaterKg_ = bodyWaterKg_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.visceralFatLevel_ = visceralFatLevel_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.boneMassKg_ = boneMassKg_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.proteinKg_ = proteinKg_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.bmrKcal_ = bmrKcal_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.phaseAngleDeg_ = phaseAngleDeg_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.impedanceOhm_ = impedanceOhm_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.icwKg_ = icwKg_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.ecwKg_ = ecwKg_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.fatFreeMassKg_ = fatFreeMassKg_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.bodyCellMassKg_ = bodyCellMassKg_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.intracellularMassKg_ = intracellularMassKg_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.extracellularMassKg_ = extracellularMassKg_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.naKRatio_ = naKRatio_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.bmi_ = bmi_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.bodyCellMassIndex_ = bodyCellMassIndex_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.proteinFactor_ = proteinFactor_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.idealWeightKg_ = idealWeightKg_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof BIAOutput) {
                    return mergeFrom((BIAOutput) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(BIAOutput other) {
                if (other == BIAOutput.getDefaultInstance()) return this;
                if (other.hasBIAOTime()) {
                    mergeBIAOTime(other.getBIAOTime());
                }
                if (other.hasBodyFatPercentage()) {
                    setBodyFatPercentage(other.getBodyFatPercentage());
                }
                if (other.hasBodyFatKg()) {
                    setBodyFatKg(other.getBodyFatKg());
                }
                if (other.hasMuscleMassKg()) {
                    setMuscleMassKg(other.getMuscleMassKg());
                }
                if (other.hasBodyWaterPercentage()) {
                    setBodyWaterPercentage(other.getBodyWaterPercentage());
                }
                if (other.hasBodyWaterKg()) {
                    setBodyWaterKg(other.getBodyWaterKg());
                }
                if (other.hasVisceralFatLevel()) {
                    setVisceralFatLevel(other.getVisceralFatLevel());
                }
                if (other.hasBoneMassKg()) {
                    setBoneMassKg(other.getBoneMassKg());
                }
                if (other.hasProteinKg()) {
                    setProteinKg(other.getProteinKg());
                }
                if (other.hasBmrKcal()) {
                    setBmrKcal(other.getBmrKcal());
                }
                if (other.hasPhaseAngleDeg()) {
                    setPhaseAngleDeg(other.getPhaseAngleDeg());
                }
                if (other.hasImpedanceOhm()) {
                    setImpedanceOhm(other.getImpedanceOhm());
                }
                if (other.hasIcwKg()) {
                    setIcwKg(other.getIcwKg());
                }
                if (other.hasEcwKg()) {
                    setEcwKg(other.getEcwKg());
                }
                if (other.hasFatFreeMassKg()) {
                    setFatFreeMassKg(other.getFatFreeMassKg());
                }
                if (other.hasBodyCellMassKg()) {
                    setBodyCellMassKg(other.getBodyCellMassKg());
                }
                if (other.hasIntracellularMassKg()) {
                    setIntracellularMassKg(other.getIntracellularMassKg());
                }
                if (other.hasExtracellularMassKg()) {
                    setExtracellularMassKg(other.getExtracellularMassKg());
                }
                if (other.hasNaKRatio()) {
                    setNaKRatio(other.getNaKRatio());
                }
                if (other.hasBmi()) {
                    setBmi(other.getBmi());
                }
                if (other.hasBodyCellMassIndex()) {
                    setBodyCellMassIndex(other.getBodyCellMassIndex());
                }
                if (other.hasProteinFactor()) {
                    setProteinFactor(other.getProteinFactor());
                }
                if (other.hasIdealWeightKg()) {
                    setIdealWeightKg(other.getIdealWeightKg());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasBIAOTime()) {

                    return false;
                }
                if (!hasBodyFatPercentage()) {

                    return false;
                }
                if (!hasBodyFatKg()) {

                    return false;
                }
                if (!hasMuscleMassKg()) {

                    return false;
                }
                if (!hasBodyWaterPercentage()) {

                    return false;
                }
                if (!hasBodyWaterKg()) {

                    return false;
                }
                if (!hasVisceralFatLevel()) {

                    return false;
                }
                if (!hasBoneMassKg()) {

                    return false;
                }
                if (!hasProteinKg()) {

                    return false;
                }
                if (!hasBmrKcal()) {

                    return false;
                }
                if (!hasPhaseAngleDeg()) {

                    return false;
                }
                if (!hasImpedanceOhm()) {

                    return false;
                }
                if (!hasIcwKg()) {

                    return false;
                }
                if (!hasEcwKg()) {

                    return false;
                }
                if (!hasFatFreeMassKg()) {

                    return false;
                }
                if (!hasBodyCellMassKg()) {

                    return false;
                }
                if (!hasIntracellularMassKg()) {

                    return false;
                }
                if (!hasExtracellularMassKg()) {

                    return false;
                }
                if (!hasNaKRatio()) {

                    return false;
                }
                if (!hasBmi()) {

                    return false;
                }
                if (!hasBodyCellMassIndex()) {

                    return false;
                }
                if (!hasProteinFactor()) {

                    return false;
                }
                if (!hasIdealWeightKg()) {

                    return false;
                }
                if (!getBIAOTime().isInitialized()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BIAOutput parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BIAOutput) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            // required .DateTime BIAO_time = 1;
            private RealtimeData.DateTime bIAOTime_ = RealtimeData.DateTime.getDefaultInstance();
            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder> bIAOTimeBuilder_;

            @Override
            public boolean hasBIAOTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public RealtimeData.DateTime getBIAOTime() {
                if (bIAOTimeBuilder_ == null) {
                    return bIAOTime_;
                } else {
                    return bIAOTimeBuilder_.getMessage();
                }
            }

            public Builder setBIAOTime(RealtimeData.DateTime value) {
                if (bIAOTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bIAOTime_ = value;
                    onChanged();
                } else {
                    bIAOTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setBIAOTime(
                    RealtimeData.DateTime.Builder builderForValue) {
                if (bIAOTimeBuilder_ == null) {
                    bIAOTime_ = builderForValue.build();
                    onChanged();
                } else {
                    bIAOTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder mergeBIAOTime(RealtimeData.DateTime value) {
                if (bIAOTimeBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            bIAOTime_ != RealtimeData.DateTime.getDefaultInstance()) {
                        bIAOTime_ =
                                RealtimeData.DateTime.newBuilder(bIAOTime_).mergeFrom(value).buildPartial();
                    } else {
                        bIAOTime_ = value;
                    }
                    onChanged();
                } else {
                    bIAOTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearBIAOTime() {
                if (bIAOTimeBuilder_ == null) {
                    bIAOTime_ = RealtimeData.DateTime.getDefaultInstance();
                    onChanged();
                } else {
                    bIAOTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public RealtimeData.DateTime.Builder getBIAOTimeBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getBIAOTimeFieldBuilder().getBuilder();
            }

            @Override
            public RealtimeData.DateTimeOrBuilder getBIAOTimeOrBuilder() {
                if (bIAOTimeBuilder_ != null) {
                    return bIAOTimeBuilder_.getMessageOrBuilder();
                } else {
                    return bIAOTime_;
                }
            }

            private SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>
            getBIAOTimeFieldBuilder() {
                if (bIAOTimeBuilder_ == null) {
                    bIAOTimeBuilder_ = new SingleFieldBuilder<RealtimeData.DateTime, RealtimeData.DateTime.Builder, RealtimeData.DateTimeOrBuilder>(
                            getBIAOTime(),
                            getParentForChildren(),
                            isClean());
                    bIAOTime_ = null;
                }
                return bIAOTimeBuilder_;
            }

            // required float body_fat_percentage = 2;
            private float bodyFatPercentage_;

            @Override
            public boolean hasBodyFatPercentage() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public float getBodyFatPercentage() {
                return bodyFatPercentage_;
            }

            public Builder setBodyFatPercentage(float value) {
                bitField0_ |= 0x00000002;
                bodyFatPercentage_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyFatPercentage() {
                bitField0_ = (bitField0_ & ~0x00000002);
                bodyFatPercentage_ = 0F;
                onChanged();
                return this;
            }

            // required float body_fat_kg = 3;
            private float bodyFatKg_;

            @Override
            public boolean hasBodyFatKg() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public float getBodyFatKg() {
                return bodyFatKg_;
            }

            public Builder setBodyFatKg(float value) {
                bitField0_ |= 0x00000004;
                bodyFatKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyFatKg() {
                bitField0_ = (bitField0_ & ~0x00000004);
                bodyFatKg_ = 0F;
                onChanged();
                return this;
            }

            // required float muscle_mass_kg = 4;
            private float muscleMassKg_;

            @Override
            public boolean hasMuscleMassKg() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public float getMuscleMassKg() {
                return muscleMassKg_;
            }

            public Builder setMuscleMassKg(float value) {
                bitField0_ |= 0x00000008;
                muscleMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearMuscleMassKg() {
                bitField0_ = (bitField0_ & ~0x00000008);
                muscleMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float body_water_percentage = 5;
            private float bodyWaterPercentage_;

            @Override
            public boolean hasBodyWaterPercentage() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public float getBodyWaterPercentage() {
                return bodyWaterPercentage_;
            }

            public Builder setBodyWaterPercentage(float value) {
                bitField0_ |= 0x00000010;
                bodyWaterPercentage_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyWaterPercentage() {
                bitField0_ = (bitField0_ & ~0x00000010);
                bodyWaterPercentage_ = 0F;
                onChanged();
                return this;
            }

            // required float body_water_kg = 6;
            private float bodyWaterKg_;

            @Override
            public boolean hasBodyWaterKg() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            @Override
            public float getBodyWaterKg() {
                return bodyWaterKg_;
            }

            public Builder setBodyWaterKg(float value) {
                bitField0_ |= 0x00000020;
                bodyWaterKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyWaterKg() {
                bitField0_ = (bitField0_ & ~0x00000020);
                bodyWaterKg_ = 0F;
                onChanged();
                return this;
            }

            // required float visceral_fat_level = 7;
            private float visceralFatLevel_;

            @Override
            public boolean hasVisceralFatLevel() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            @Override
            public float getVisceralFatLevel() {
                return visceralFatLevel_;
            }

            public Builder setVisceralFatLevel(float value) {
                bitField0_ |= 0x00000040;
                visceralFatLevel_ = value;
                onChanged();
                return this;
            }

            public Builder clearVisceralFatLevel() {
                bitField0_ = (bitField0_ & ~0x00000040);
                visceralFatLevel_ = 0F;
                onChanged();
                return this;
            }

            // required float bone_mass_kg = 8;
            private float boneMassKg_;

            @Override
            public boolean hasBoneMassKg() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            @Override
            public float getBoneMassKg() {
                return boneMassKg_;
            }

            public Builder setBoneMassKg(float value) {
                bitField0_ |= 0x00000080;
                boneMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBoneMassKg() {
                bitField0_ = (bitField0_ & ~0x00000080);
                boneMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float protein_kg = 9;
            private float proteinKg_;

            @Override
            public boolean hasProteinKg() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @Override
            public float getProteinKg() {
                return proteinKg_;
            }

            public Builder setProteinKg(float value) {
                bitField0_ |= 0x00000100;
                proteinKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearProteinKg() {
                bitField0_ = (bitField0_ & ~0x00000100);
                proteinKg_ = 0F;
                onChanged();
                return this;
            }

            // required float bmr_kcal = 10;
            private float bmrKcal_;

            @Override
            public boolean hasBmrKcal() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @Override
            public float getBmrKcal() {
                return bmrKcal_;
            }

            public Builder setBmrKcal(float value) {
                bitField0_ |= 0x00000200;
                bmrKcal_ = value;
                onChanged();
                return this;
            }

            public Builder clearBmrKcal() {
                bitField0_ = (bitField0_ & ~0x00000200);
                bmrKcal_ = 0F;
                onChanged();
                return this;
            }

            // required float phase_angle_deg = 11;
            private float phaseAngleDeg_;

            @Override
            public boolean hasPhaseAngleDeg() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            @Override
            public float getPhaseAngleDeg() {
                return phaseAngleDeg_;
            }

            public Builder setPhaseAngleDeg(float value) {
                bitField0_ |= 0x00000400;
                phaseAngleDeg_ = value;
                onChanged();
                return this;
            }

            public Builder clearPhaseAngleDeg() {
                bitField0_ = (bitField0_ & ~0x00000400);
                phaseAngleDeg_ = 0F;
                onChanged();
                return this;
            }

            // required float impedance_ohm = 12;
            private float impedanceOhm_;

            @Override
            public boolean hasImpedanceOhm() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            @Override
            public float getImpedanceOhm() {
                return impedanceOhm_;
            }

            public Builder setImpedanceOhm(float value) {
                bitField0_ |= 0x00000800;
                impedanceOhm_ = value;
                onChanged();
                return this;
            }

            public Builder clearImpedanceOhm() {
                bitField0_ = (bitField0_ & ~0x00000800);
                impedanceOhm_ = 0F;
                onChanged();
                return this;
            }

            // required float icw_kg = 13;
            private float icwKg_;

            @Override
            public boolean hasIcwKg() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            @Override
            public float getIcwKg() {
                return icwKg_;
            }

            public Builder setIcwKg(float value) {
                bitField0_ |= 0x00001000;
                icwKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearIcwKg() {
                bitField0_ = (bitField0_ & ~0x00001000);
                icwKg_ = 0F;
                onChanged();
                return this;
            }

            // required float ecw_kg = 14;
            private float ecwKg_;

            @Override
            public boolean hasEcwKg() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            @Override
            public float getEcwKg() {
                return ecwKg_;
            }

            public Builder setEcwKg(float value) {
                bitField0_ |= 0x00002000;
                ecwKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearEcwKg() {
                bitField0_ = (bitField0_ & ~0x00002000);
                ecwKg_ = 0F;
                onChanged();
                return this;
            }

            // required float fat_free_mass_kg = 15;
            private float fatFreeMassKg_;

            @Override
            public boolean hasFatFreeMassKg() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            @Override
            public float getFatFreeMassKg() {
                return fatFreeMassKg_;
            }

            public Builder setFatFreeMassKg(float value) {
                bitField0_ |= 0x00004000;
                fatFreeMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearFatFreeMassKg() {
                bitField0_ = (bitField0_ & ~0x00004000);
                fatFreeMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float body_cell_mass_kg = 16;
            private float bodyCellMassKg_;

            @Override
            public boolean hasBodyCellMassKg() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            @Override
            public float getBodyCellMassKg() {
                return bodyCellMassKg_;
            }

            public Builder setBodyCellMassKg(float value) {
                bitField0_ |= 0x00008000;
                bodyCellMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyCellMassKg() {
                bitField0_ = (bitField0_ & ~0x00008000);
                bodyCellMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float intracellular_mass_kg = 17;
            private float intracellularMassKg_;

            @Override
            public boolean hasIntracellularMassKg() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            @Override
            public float getIntracellularMassKg() {
                return intracellularMassKg_;
            }

            public Builder setIntracellularMassKg(float value) {
                bitField0_ |= 0x00010000;
                intracellularMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearIntracellularMassKg() {
                bitField0_ = (bitField0_ & ~0x00010000);
                intracellularMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float extracellular_mass_kg = 18;
            private float extracellularMassKg_;

            @Override
            public boolean hasExtracellularMassKg() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            @Override
            public float getExtracellularMassKg() {
                return extracellularMassKg_;
            }

            public Builder setExtracellularMassKg(float value) {
                bitField0_ |= 0x00020000;
                extracellularMassKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearExtracellularMassKg() {
                bitField0_ = (bitField0_ & ~0x00020000);
                extracellularMassKg_ = 0F;
                onChanged();
                return this;
            }

            // required float na_k_ratio = 19;
            private float naKRatio_;

            @Override
            public boolean hasNaKRatio() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            @Override
            public float getNaKRatio() {
                return naKRatio_;
            }

            public Builder setNaKRatio(float value) {
                bitField0_ |= 0x00040000;
                naKRatio_ = value;
                onChanged();
                return this;
            }

            public Builder clearNaKRatio() {
                bitField0_ = (bitField0_ & ~0x00040000);
                naKRatio_ = 0F;
                onChanged();
                return this;
            }

            // required float bmi = 20;
            private float bmi_;

            @Override
            public boolean hasBmi() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            @Override
            public float getBmi() {
                return bmi_;
            }

            public Builder setBmi(float value) {
                bitField0_ |= 0x00080000;
                bmi_ = value;
                onChanged();
                return this;
            }

            public Builder clearBmi() {
                bitField0_ = (bitField0_ & ~0x00080000);
                bmi_ = 0F;
                onChanged();
                return this;
            }

            // required float body_cell_mass_index = 21;
            private float bodyCellMassIndex_;

            @Override
            public boolean hasBodyCellMassIndex() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            @Override
            public float getBodyCellMassIndex() {
                return bodyCellMassIndex_;
            }

            public Builder setBodyCellMassIndex(float value) {
                bitField0_ |= 0x00100000;
                bodyCellMassIndex_ = value;
                onChanged();
                return this;
            }

            public Builder clearBodyCellMassIndex() {
                bitField0_ = (bitField0_ & ~0x00100000);
                bodyCellMassIndex_ = 0F;
                onChanged();
                return this;
            }

            // required float protein_factor = 22;
            private float proteinFactor_;

            @Override
            public boolean hasProteinFactor() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            @Override
            public float getProteinFactor() {
                return proteinFactor_;
            }

            public Builder setProteinFactor(float value) {
                bitField0_ |= 0x00200000;
                proteinFactor_ = value;
                onChanged();
                return this;
            }

            public Builder clearProteinFactor() {
                bitField0_ = (bitField0_ & ~0x00200000);
                proteinFactor_ = 0F;
                onChanged();
                return this;
            }

            // required float ideal_weight_kg = 23;
            private float idealWeightKg_;

            @Override
            public boolean hasIdealWeightKg() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            @Override
            public float getIdealWeightKg() {
                return idealWeightKg_;
            }

            public Builder setIdealWeightKg(float value) {
                bitField0_ |= 0x00400000;
                idealWeightKg_ = value;
                onChanged();
                return this;
            }

            public Builder clearIdealWeightKg() {
                bitField0_ = (bitField0_ & ~0x00400000);
                idealWeightKg_ = 0F;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Protobuf type {@code HisDataThirdPartyV2}
     */
    public static final class HisDataThirdPartyV2 extends
            GeneratedMessage
            implements HisDataThirdPartyV2OrBuilder {
        public static final int MATTRESSDATA_FIELD_NUMBER = 1;
        public static final int MATTRESSDATASUMMARY_FIELD_NUMBER = 2;
        public static final int BIAOUTPUTDATA_FIELD_NUMBER = 3;
        public static Parser<HisDataThirdPartyV2> PARSER =
                new AbstractParser<HisDataThirdPartyV2>() {
                    @Override
                    public HisDataThirdPartyV2 parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new HisDataThirdPartyV2(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        private static final HisDataThirdPartyV2 defaultInstance;

        static {
            defaultInstance = new HisDataThirdPartyV2(true);
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private int dataCase_ = 0;
        private Object data_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        // Use HisDataThirdPartyV2.newBuilder() to construct.
        private HisDataThirdPartyV2(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HisDataThirdPartyV2(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HisDataThirdPartyV2 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HisDataThirdPartyV2 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ThirdPartyHealthDataV2.internal_static_HisDataThirdPartyV2_descriptor;
        }

        public static HisDataThirdPartyV2 parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataThirdPartyV2 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataThirdPartyV2 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataThirdPartyV2 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataThirdPartyV2 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HisDataThirdPartyV2 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HisDataThirdPartyV2 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HisDataThirdPartyV2 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HisDataThirdPartyV2 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HisDataThirdPartyV2 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(HisDataThirdPartyV2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private HisDataThirdPartyV2(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            MattressDataHealth.Builder subBuilder = null;
                            if (dataCase_ == 1) {
                                subBuilder = ((MattressDataHealth) data_).toBuilder();
                            }
                            data_ = input.readMessage(MattressDataHealth.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((MattressDataHealth) data_);
                                data_ = subBuilder.buildPartial();
                            }
                            dataCase_ = 1;
                            break;
                        }
                        case 18: {
                            MattressHealthSummary.Builder subBuilder = null;
                            if (dataCase_ == 2) {
                                subBuilder = ((MattressHealthSummary) data_).toBuilder();
                            }
                            data_ = input.readMessage(MattressHealthSummary.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((MattressHealthSummary) data_);
                                data_ = subBuilder.buildPartial();
                            }
                            dataCase_ = 2;
                            break;
                        }
                        case 26: {
                            BIAOutput.Builder subBuilder = null;
                            if (dataCase_ == 3) {
                                subBuilder = ((BIAOutput) data_).toBuilder();
                            }
                            data_ = input.readMessage(BIAOutput.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((BIAOutput) data_);
                                data_ = subBuilder.buildPartial();
                            }
                            dataCase_ = 3;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ThirdPartyHealthDataV2.internal_static_HisDataThirdPartyV2_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            HisDataThirdPartyV2.class, Builder.class);
        }

        @Override
        public Parser<HisDataThirdPartyV2> getParserForType() {
            return PARSER;
        }

        public DataCase getDataCase() {
            return DataCase.valueOf(dataCase_);
        }

        // optional .MattressDataHealth MattressData = 1;

        @Override
        public boolean hasMattressData() {
            return dataCase_ == 1;
        }

        @Override
        public MattressDataHealth getMattressData() {
            if (dataCase_ == 1) {
                return (MattressDataHealth) data_;
            }
            return MattressDataHealth.getDefaultInstance();
        }

        @Override
        public MattressDataHealthOrBuilder getMattressDataOrBuilder() {
            if (dataCase_ == 1) {
                return (MattressDataHealth) data_;
            }
            return MattressDataHealth.getDefaultInstance();
        }

        // optional .MattressHealthSummary MattressDataSummary = 2;

        @Override
        public boolean hasMattressDataSummary() {
            return dataCase_ == 2;
        }

        @Override
        public MattressHealthSummary getMattressDataSummary() {
            if (dataCase_ == 2) {
                return (MattressHealthSummary) data_;
            }
            return MattressHealthSummary.getDefaultInstance();
        }

        @Override
        public MattressHealthSummaryOrBuilder getMattressDataSummaryOrBuilder() {
            if (dataCase_ == 2) {
                return (MattressHealthSummary) data_;
            }
            return MattressHealthSummary.getDefaultInstance();
        }

        // optional .BIAOutput BIAOutputData = 3;

        @Override
        public boolean hasBIAOutputData() {
            return dataCase_ == 3;
        }

        @Override
        public BIAOutput getBIAOutputData() {
            if (dataCase_ == 3) {
                return (BIAOutput) data_;
            }
            return BIAOutput.getDefaultInstance();
        }

        @Override
        public BIAOutputOrBuilder getBIAOutputDataOrBuilder() {
            if (dataCase_ == 3) {
                return (BIAOutput) data_;
            }
            return BIAOutput.getDefaultInstance();
        }

        private void initFields() {
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasMattressData()) {
                if (!getMattressData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasMattressDataSummary()) {
                if (!getMattressDataSummary().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasBIAOutputData()) {
                if (!getBIAOutputData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (dataCase_ == 1) {
                output.writeMessage(1, (MattressDataHealth) data_);
            }
            if (dataCase_ == 2) {
                output.writeMessage(2, (MattressHealthSummary) data_);
            }
            if (dataCase_ == 3) {
                output.writeMessage(3, (BIAOutput) data_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (dataCase_ == 1) {
                size += CodedOutputStream
                        .computeMessageSize(1, (MattressDataHealth) data_);
            }
            if (dataCase_ == 2) {
                size += CodedOutputStream
                        .computeMessageSize(2, (MattressHealthSummary) data_);
            }
            if (dataCase_ == 3) {
                size += CodedOutputStream
                        .computeMessageSize(3, (BIAOutput) data_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public enum DataCase
                implements Internal.EnumLite {
            MATTRESSDATA(1),
            MATTRESSDATASUMMARY(2),
            BIAOUTPUTDATA(3),
            DATA_NOT_SET(0);
            private int value;

            private DataCase(int value) {
                this.value = value;
            }

            public static DataCase valueOf(int value) {
                switch (value) {
                    case 1:
                        return MATTRESSDATA;
                    case 2:
                        return MATTRESSDATASUMMARY;
                    case 3:
                        return BIAOUTPUTDATA;
                    case 0:
                        return DATA_NOT_SET;
                    default:
                        throw new IllegalArgumentException(
                                "Value is undefined for this oneof enum.");
                }
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Protobuf type {@code HisDataThirdPartyV2}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements HisDataThirdPartyV2OrBuilder {
            private SingleFieldBuilder<MattressDataHealth, MattressDataHealth.Builder, MattressDataHealthOrBuilder> mattressDataBuilder_;
            private SingleFieldBuilder<MattressHealthSummary, MattressHealthSummary.Builder, MattressHealthSummaryOrBuilder> mattressDataSummaryBuilder_;
            private SingleFieldBuilder<BIAOutput, BIAOutput.Builder, BIAOutputOrBuilder> bIAOutputDataBuilder_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ThirdPartyHealthDataV2.internal_static_HisDataThirdPartyV2_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ThirdPartyHealthDataV2.internal_static_HisDataThirdPartyV2_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                HisDataThirdPartyV2.class, Builder.class);
            }

            // Construct using ThirdPartyHealthDataV2.HisDataThirdPartyV2.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
                if (HisDataThirdPartyV2.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                dataCase_ = 0;
                data_ = null;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ThirdPartyHealthDataV2.internal_static_HisDataThirdPartyV2_descriptor;
            }

            @Override
            public HisDataThirdPartyV2 getDefaultInstanceForType() {
                return HisDataThirdPartyV2.getDefaultInstance();
            }

            @Override
            public HisDataThirdPartyV2 build() {
                HisDataThirdPartyV2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HisDataThirdPartyV2 buildPartial() {
                HisDataThirdPartyV2 result = new HisDataThirdPartyV2(this);
                if (dataCase_ == 1) {
                    if (mattressDataBuilder_ == null) {
                        result.data_ = data_;
                    } else {
                        result.data_ = mattressDataBuilder_.build();
                    }
                }
                if (dataCase_ == 2) {
                    if (mattressDataSummaryBuilder_ == null) {
                        result.data_ = data_;
                    } else {
                        result.data_ = mattressDataSummaryBuilder_.build();
                    }
                }
                if (dataCase_ == 3) {
                    if (bIAOutputDataBuilder_ == null) {
                        result.data_ = data_;
                    } else {
                        result.data_ = bIAOutputDataBuilder_.build();
                    }
                }
                result.bitField0_ = 0;
                result.dataCase_ = dataCase_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof HisDataThirdPartyV2) {
                    return mergeFrom((HisDataThirdPartyV2) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HisDataThirdPartyV2 other) {
                if (other == HisDataThirdPartyV2.getDefaultInstance())
                    return this;
                switch (other.getDataCase()) {
                    case MATTRESSDATA: {
                        mergeMattressData(other.getMattressData());
                        break;
                    }
                    case MATTRESSDATASUMMARY: {
                        mergeMattressDataSummary(other.getMattressDataSummary());
                        break;
                    }
                    case BIAOUTPUTDATA: {
                        mergeBIAOutputData(other.getBIAOutputData());
                        break;
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasMattressData()) {
                    if (!getMattressData().isInitialized()) {

                        return false;
                    }
                }
                if (hasMattressDataSummary()) {
                    if (!getMattressDataSummary().isInitialized()) {

                        return false;
                    }
                }
                if (hasBIAOutputData()) {
                    if (!getBIAOutputData().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                HisDataThirdPartyV2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HisDataThirdPartyV2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int dataCase_ = 0;
            private Object data_;
            private int bitField0_;

            public DataCase getDataCase() {
                return DataCase.valueOf(dataCase_);
            }

            public Builder clearData() {
                dataCase_ = 0;
                data_ = null;
                onChanged();
                return this;
            }

            // optional .MattressDataHealth MattressData = 1;

            @Override
            public boolean hasMattressData() {
                return dataCase_ == 1;
            }

            @Override
            public MattressDataHealth getMattressData() {
                if (mattressDataBuilder_ == null) {
                    if (dataCase_ == 1) {
                        return (MattressDataHealth) data_;
                    }
                    return MattressDataHealth.getDefaultInstance();
                } else {
                    if (dataCase_ == 1) {
                        return mattressDataBuilder_.getMessage();
                    }
                    return MattressDataHealth.getDefaultInstance();
                }
            }

            public Builder setMattressData(MattressDataHealth value) {
                if (mattressDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    data_ = value;
                    onChanged();
                } else {
                    mattressDataBuilder_.setMessage(value);
                }
                dataCase_ = 1;
                return this;
            }

            public Builder setMattressData(
                    MattressDataHealth.Builder builderForValue) {
                if (mattressDataBuilder_ == null) {
                    data_ = builderForValue.build();
                    onChanged();
                } else {
                    mattressDataBuilder_.setMessage(builderForValue.build());
                }
                dataCase_ = 1;
                return this;
            }

            public Builder mergeMattressData(MattressDataHealth value) {
                if (mattressDataBuilder_ == null) {
                    if (dataCase_ == 1 &&
                            data_ != MattressDataHealth.getDefaultInstance()) {
                        data_ = MattressDataHealth.newBuilder((MattressDataHealth) data_).mergeFrom(value).buildPartial();
                    } else {
                        data_ = value;
                    }
                    onChanged();
                } else {
                    if (dataCase_ == 1) {
                        mattressDataBuilder_.mergeFrom(value);
                    }
                    mattressDataBuilder_.setMessage(value);
                }
                dataCase_ = 1;
                return this;
            }

            public Builder clearMattressData() {
                if (mattressDataBuilder_ == null) {
                    if (dataCase_ == 1) {
                        dataCase_ = 0;
                        data_ = null;
                        onChanged();
                    }
                } else {
                    if (dataCase_ == 1) {
                        dataCase_ = 0;
                        data_ = null;
                    }
                    mattressDataBuilder_.clear();
                }
                return this;
            }

            public MattressDataHealth.Builder getMattressDataBuilder() {
                return getMattressDataFieldBuilder().getBuilder();
            }

            @Override
            public MattressDataHealthOrBuilder getMattressDataOrBuilder() {
                if ((dataCase_ == 1) && (mattressDataBuilder_ != null)) {
                    return mattressDataBuilder_.getMessageOrBuilder();
                } else {
                    if (dataCase_ == 1) {
                        return (MattressDataHealth) data_;
                    }
                    return MattressDataHealth.getDefaultInstance();
                }
            }

            private SingleFieldBuilder<MattressDataHealth, MattressDataHealth.Builder, MattressDataHealthOrBuilder>
            getMattressDataFieldBuilder() {
                if (mattressDataBuilder_ == null) {
                    if (!(dataCase_ == 1)) {
                        data_ = MattressDataHealth.getDefaultInstance();
                    }
                    mattressDataBuilder_ = new SingleFieldBuilder<MattressDataHealth, MattressDataHealth.Builder, MattressDataHealthOrBuilder>(
                            (MattressDataHealth) data_,
                            getParentForChildren(),
                            isClean());
                    data_ = null;
                }
                dataCase_ = 1;
                return mattressDataBuilder_;
            }

            // optional .MattressHealthSummary MattressDataSummary = 2;

            @Override
            public boolean hasMattressDataSummary() {
                return dataCase_ == 2;
            }

            @Override
            public MattressHealthSummary getMattressDataSummary() {
                if (mattressDataSummaryBuilder_ == null) {
                    if (dataCase_ == 2) {
                        return (MattressHealthSummary) data_;
                    }
                    return MattressHealthSummary.getDefaultInstance();
                } else {
                    if (dataCase_ == 2) {
                        return mattressDataSummaryBuilder_.getMessage();
                    }
                    return MattressHealthSummary.getDefaultInstance();
                }
            }

            public Builder setMattressDataSummary(MattressHealthSummary value) {
                if (mattressDataSummaryBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    data_ = value;
                    onChanged();
                } else {
                    mattressDataSummaryBuilder_.setMessage(value);
                }
                dataCase_ = 2;
                return this;
            }

            public Builder setMattressDataSummary(
                    MattressHealthSummary.Builder builderForValue) {
                if (mattressDataSummaryBuilder_ == null) {
                    data_ = builderForValue.build();
                    onChanged();
                } else {
                    mattressDataSummaryBuilder_.setMessage(builderForValue.build());
                }
                dataCase_ = 2;
                return this;
            }

            public Builder mergeMattressDataSummary(MattressHealthSummary value) {
                if (mattressDataSummaryBuilder_ == null) {
                    if (dataCase_ == 2 &&
                            data_ != MattressHealthSummary.getDefaultInstance()) {
                        data_ = MattressHealthSummary.newBuilder((MattressHealthSummary) data_).mergeFrom(value).buildPartial();
                    } else {
                        data_ = value;
                    }
                    onChanged();
                } else {
                    if (dataCase_ == 2) {
                        mattressDataSummaryBuilder_.mergeFrom(value);
                    }
                    mattressDataSummaryBuilder_.setMessage(value);
                }
                dataCase_ = 2;
                return this;
            }

            public Builder clearMattressDataSummary() {
                if (mattressDataSummaryBuilder_ == null) {
                    if (dataCase_ == 2) {
                        dataCase_ = 0;
                        data_ = null;
                        onChanged();
                    }
                } else {
                    if (dataCase_ == 2) {
                        dataCase_ = 0;
                        data_ = null;
                    }
                    mattressDataSummaryBuilder_.clear();
                }
                return this;
            }

            public MattressHealthSummary.Builder getMattressDataSummaryBuilder() {
                return getMattressDataSummaryFieldBuilder().getBuilder();
            }

            @Override
            public MattressHealthSummaryOrBuilder getMattressDataSummaryOrBuilder() {
                if ((dataCase_ == 2) && (mattressDataSummaryBuilder_ != null)) {
                    return mattressDataSummaryBuilder_.getMessageOrBuilder();
                } else {
                    if (dataCase_ == 2) {
                        return (MattressHealthSummary) data_;
                    }
                    return MattressHealthSummary.getDefaultInstance();
                }
            }

            private SingleFieldBuilder<MattressHealthSummary, MattressHealthSummary.Builder, MattressHealthSummaryOrBuilder>
            getMattressDataSummaryFieldBuilder() {
                if (mattressDataSummaryBuilder_ == null) {
                    if (!(dataCase_ == 2)) {
                        data_ = MattressHealthSummary.getDefaultInstance();
                    }
                    mattressDataSummaryBuilder_ = new SingleFieldBuilder<MattressHealthSummary, MattressHealthSummary.Builder, MattressHealthSummaryOrBuilder>(
                            (MattressHealthSummary) data_,
                            getParentForChildren(),
                            isClean());
                    data_ = null;
                }
                dataCase_ = 2;
                return mattressDataSummaryBuilder_;
            }

            // optional .BIAOutput BIAOutputData = 3;

            @Override
            public boolean hasBIAOutputData() {
                return dataCase_ == 3;
            }

            @Override
            public BIAOutput getBIAOutputData() {
                if (bIAOutputDataBuilder_ == null) {
                    if (dataCase_ == 3) {
                        return (BIAOutput) data_;
                    }
                    return BIAOutput.getDefaultInstance();
                } else {
                    if (dataCase_ == 3) {
                        return bIAOutputDataBuilder_.getMessage();
                    }
                    return BIAOutput.getDefaultInstance();
                }
            }

            public Builder setBIAOutputData(BIAOutput value) {
                if (bIAOutputDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    data_ = value;
                    onChanged();
                } else {
                    bIAOutputDataBuilder_.setMessage(value);
                }
                dataCase_ = 3;
                return this;
            }

            public Builder setBIAOutputData(
                    BIAOutput.Builder builderForValue) {
                if (bIAOutputDataBuilder_ == null) {
                    data_ = builderForValue.build();
                    onChanged();
                } else {
                    bIAOutputDataBuilder_.setMessage(builderForValue.build());
                }
                dataCase_ = 3;
                return this;
            }

            public Builder mergeBIAOutputData(BIAOutput value) {
                if (bIAOutputDataBuilder_ == null) {
                    if (dataCase_ == 3 &&
                            data_ != BIAOutput.getDefaultInstance()) {
                        data_ = BIAOutput.newBuilder((BIAOutput) data_).mergeFrom(value).buildPartial();
                    } else {
                        data_ = value;
                    }
                    onChanged();
                } else {
                    if (dataCase_ == 3) {
                        bIAOutputDataBuilder_.mergeFrom(value);
                    }
                    bIAOutputDataBuilder_.setMessage(value);
                }
                dataCase_ = 3;
                return this;
            }

            public Builder clearBIAOutputData() {
                if (bIAOutputDataBuilder_ == null) {
                    if (dataCase_ == 3) {
                        dataCase_ = 0;
                        data_ = null;
                        onChanged();
                    }
                } else {
                    if (dataCase_ == 3) {
                        dataCase_ = 0;
                        data_ = null;
                    }
                    bIAOutputDataBuilder_.clear();
                }
                return this;
            }

            public BIAOutput.Builder getBIAOutputDataBuilder() {
                return getBIAOutputDataFieldBuilder().getBuilder();
            }

            @Override
            public BIAOutputOrBuilder getBIAOutputDataOrBuilder() {
                if ((dataCase_ == 3) && (bIAOutputDataBuilder_ != null)) {
                    return bIAOutputDataBuilder_.getMessageOrBuilder();
                } else {
                    if (dataCase_ == 3) {
                        return (BIAOutput) data_;
                    }
                    return BIAOutput.getDefaultInstance();
                }
            }

            private SingleFieldBuilder<BIAOutput, BIAOutput.Builder, BIAOutputOrBuilder>
            getBIAOutputDataFieldBuilder() {
                if (bIAOutputDataBuilder_ == null) {
                    if (!(dataCase_ == 3)) {
                        data_ = BIAOutput.getDefaultInstance();
                    }
                    bIAOutputDataBuilder_ = new SingleFieldBuilder<BIAOutput, BIAOutput.Builder, BIAOutputOrBuilder>(
                            (BIAOutput) data_,
                            getParentForChildren(),
                            isClean());
                    data_ = null;
                }
                dataCase_ = 3;
                return bIAOutputDataBuilder_;
            }
        }
    }

    public interface HisDataThirdPartyV2OrBuilder
            extends MessageOrBuilder {

        /**
         * <code>optional .MattressDataHealth MattressData = 1;</code>
         */
        boolean hasMattressData();

        /**
         * <code>optional .MattressDataHealth MattressData = 1;</code>
         */
        MattressDataHealth getMattressData();

        /**
         * <code>optional .MattressDataHealth MattressData = 1;</code>
         */
        MattressDataHealthOrBuilder getMattressDataOrBuilder();

        /**
         * <code>optional .MattressHealthSummary MattressDataSummary = 2;</code>
         */
        boolean hasMattressDataSummary();

        /**
         * <code>optional .MattressHealthSummary MattressDataSummary = 2;</code>
         */
        MattressHealthSummary getMattressDataSummary();

        /**
         * <code>optional .MattressHealthSummary MattressDataSummary = 2;</code>
         */
        MattressHealthSummaryOrBuilder getMattressDataSummaryOrBuilder();

        /**
         * <code>optional .BIAOutput BIAOutputData = 3;</code>
         */
        boolean hasBIAOutputData();

        /**
         * <code>optional .BIAOutput BIAOutputData = 3;</code>
         */
        BIAOutput getBIAOutputData();

        /**
         * <code>optional .BIAOutput BIAOutputData = 3;</code>
         */
        BIAOutputOrBuilder getBIAOutputDataOrBuilder();
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;
    private static final Descriptors.Descriptor
            internal_static_MattressDataHealth_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_MattressDataHealth_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_MattressHealthSummary_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_MattressHealthSummary_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_BIAOutput_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_BIAOutput_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_HisDataThirdPartyV2_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_HisDataThirdPartyV2_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u001fThirdParty_health_data_V2.proto\u001a\u0012RealtimeData.proto\"U\n\u0012MattressDataHealth\u0012\u001a\n\u0012Physical_SignsData\u0018\u0001 \u0002(\f\u0012#\n\u0010Acquisition_time\u0018\u0002 \u0002(\u000b2\t.DateTime\"\u0099\u0001\n\u0015MattressHealthSummary\u0012\u0015\n\rserial_number\u0018\u0001 \u0002(\u0007\u0012%\n\u0012HealthSummary_time\u0018\u0002 \u0002(\u000b2\t.DateTime\u0012\u000b\n\u0003Bed\u0018\u0003 \u0002(\u0007\u0012\u0011\n\tHeartRate\u0018\u0004 \u0002(\u0007\u0012\u0012\n\nBreathRate\u0018\u0005 \u0002(\u0007\u0012\u000e\n\u0006Motion\u0018\u0006 \u0002(\u0007\"\u00b4\u0004\n\tBIAOutput\u0012\u001c\n\tBIAO_time\u0018\u0001 \u0002(\u000b2\t.DateTime\u0012\u001b\n\u0013body_fat_percentage\u0018\u0002 \u0002(\u0002\u0012\u0013\n\u000bbody_fat_kg\u0018\u0003 \u0002(\u0002\u0012\u0016\n\u000emuscle",
                "_mass_kg\u0018\u0004 \u0002(\u0002\u0012\u001d\n\u0015body_water_percentage\u0018\u0005 \u0002(\u0002\u0012\u0015\n\rbody_water_kg\u0018\u0006 \u0002(\u0002\u0012\u001a\n\u0012visceral_fat_level\u0018\u0007 \u0002(\u0002\u0012\u0014\n\fbone_mass_kg\u0018\b \u0002(\u0002\u0012\u0012\n\nprotein_kg\u0018\t \u0002(\u0002\u0012\u0010\n\bbmr_kcal\u0018\n \u0002(\u0002\u0012\u0017\n\u000fphase_angle_deg\u0018\u000b \u0002(\u0002\u0012\u0015\n\rimpedance_ohm\u0018\f \u0002(\u0002\u0012\u000e\n\u0006icw_kg\u0018\r \u0002(\u0002\u0012\u000e\n\u0006ecw_kg\u0018\u000e \u0002(\u0002\u0012\u0018\n\u0010fat_free_mass_kg\u0018\u000f \u0002(\u0002\u0012\u0019\n\u0011body_cell_mass_kg\u0018\u0010 \u0002(\u0002\u0012\u001d\n\u0015intracellular_mass_kg\u0018\u0011 \u0002(\u0002\u0012\u001d\n\u0015extracellular_mass_kg\u0018\u0012 \u0002(\u0002\u0012\u0012\n\nna_k_ratio\u0018\u0013 \u0002(\u0002\u0012\u000b\n\u0003bmi\u0018\u0014 \u0002(\u0002\u0012\u001c\n\u0014body_cell_ma",
                "ss_index\u0018\u0015 \u0002(\u0002\u0012\u0016\n\u000eprotein_factor\u0018\u0016 \u0002(\u0002\u0012\u0017\n\u000fideal_weight_kg\u0018\u0017 \u0002(\u0002\"\u00a6\u0001\n\u0013HisDataThirdPartyV2\u0012+\n\fMattressData\u0018\u0001 \u0001(\u000b2\u0013.MattressDataHealthH\0\u00125\n\u0013MattressDataSummary\u0018\u0002 \u0001(\u000b2\u0016.MattressHealthSummaryH\0\u0012#\n\rBIAOutputData\u0018\u0003 \u0001(\u000b2\n.BIAOutputH\0B\u0006\n\u0004data"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                RealtimeData.getDescriptor(),
                        }, assigner);
        internal_static_MattressDataHealth_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_MattressDataHealth_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MattressDataHealth_descriptor,
                new String[]{"PhysicalSignsData", "AcquisitionTime",});
        internal_static_MattressHealthSummary_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_MattressHealthSummary_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MattressHealthSummary_descriptor,
                new String[]{"SerialNumber", "HealthSummaryTime", "Bed", "HeartRate", "BreathRate", "Motion",});
        internal_static_BIAOutput_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_BIAOutput_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_BIAOutput_descriptor,
                new String[]{"BIAOTime", "BodyFatPercentage", "BodyFatKg", "MuscleMassKg", "BodyWaterPercentage", "BodyWaterKg", "VisceralFatLevel", "BoneMassKg", "ProteinKg", "BmrKcal", "PhaseAngleDeg", "ImpedanceOhm", "IcwKg", "EcwKg", "FatFreeMassKg", "BodyCellMassKg", "IntracellularMassKg", "ExtracellularMassKg", "NaKRatio", "Bmi", "BodyCellMassIndex", "ProteinFactor", "IdealWeightKg",});
        internal_static_HisDataThirdPartyV2_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_HisDataThirdPartyV2_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_HisDataThirdPartyV2_descriptor,
                new String[]{"MattressData", "MattressDataSummary", "BIAOutputData", "Data",});
        RealtimeData.getDescriptor();
    }
}
