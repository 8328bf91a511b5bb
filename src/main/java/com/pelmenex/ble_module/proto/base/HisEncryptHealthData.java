package com.pelmenex.ble_module.proto.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HisEncryptHealthData {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_HisHealthEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_HisHealthEncrypt_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_HisDataHealthEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_HisDataHealthEncrypt_fieldAccessorTable;

    static {
        String[] descriptorData = new String[]{"\n\u001dhis_encrypt_health_data.proto\u001a\u0013realtime_data.proto\u001a\u0015his_health_data.proto\"R\n\u0010HisHealthEncrypt\u0012\u001e\n\u0006health\u0018\u0001 \u0002(\u000b2\u000e.HisDataHealth\u0012\u000e\n\u0006Random\u0018\u0002 \u0002(\f\u0012\u000e\n\u0006BleMac\u0018\u0003 \u0002(\f\"U\n\u0014HisDataHealthEncrypt\u0012%\n\nhis_Health\u0018\u0001 \u0002(\u000b2\u0011.HisHealthEncrypt\u0012\u0016\n\u000esignature_data\u0018\u0002 \u0002(\f"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HisEncryptHealthData.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{RealtimeData.getDescriptor(), HisHealthData.getDescriptor()}, assigner);
        internal_static_HisHealthEncrypt_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_HisHealthEncrypt_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HisHealthEncrypt_descriptor, new String[]{"Health", "Random", "BleMac"});
        internal_static_HisDataHealthEncrypt_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_HisDataHealthEncrypt_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HisDataHealthEncrypt_descriptor, new String[]{"HisHealth", "SignatureData"});
        RealtimeData.getDescriptor();
        HisHealthData.getDescriptor();
    }

    private HisEncryptHealthData() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface HisDataHealthEncryptOrBuilder extends MessageOrBuilder {
        boolean hasHisHealth();

        HisHealthEncrypt getHisHealth();

        HisHealthEncryptOrBuilder getHisHealthOrBuilder();

        boolean hasSignatureData();

        ByteString getSignatureData();
    }

    public interface HisHealthEncryptOrBuilder extends MessageOrBuilder {
        boolean hasHealth();

        HisHealthData.HisDataHealth getHealth();

        HisHealthData.HisDataHealthOrBuilder getHealthOrBuilder();

        boolean hasRandom();

        ByteString getRandom();

        boolean hasBleMac();

        ByteString getBleMac();
    }

    public static final class HisDataHealthEncrypt extends GeneratedMessageV3 implements HisDataHealthEncryptOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int HIS_HEALTH_FIELD_NUMBER = 1;
        private HisHealthEncrypt hisHealth_;
        public static final int SIGNATURE_DATA_FIELD_NUMBER = 2;
        private ByteString signatureData_;
        private byte memoizedIsInitialized;
        private static final HisDataHealthEncrypt DEFAULT_INSTANCE = new HisDataHealthEncrypt();
        @Deprecated
        public static final Parser<HisDataHealthEncrypt> PARSER = new AbstractParser<HisDataHealthEncrypt>() {
            public HisDataHealthEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HisDataHealthEncrypt(input, extensionRegistry);
            }
        };

        private HisDataHealthEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HisDataHealthEncrypt() {
            this.memoizedIsInitialized = -1;
            this.signatureData_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HisDataHealthEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        HisHealthEncrypt.Builder subBuilder;
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            subBuilder = null;
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder = this.hisHealth_.toBuilder();
                            }

                            this.hisHealth_ = (HisHealthEncrypt)input.readMessage(HisHealthEncrypt.PARSER, extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.hisHealth_);
                                this.hisHealth_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.signatureData_ = input.readBytes();
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException protocolException) {
                    throw protocolException.setUnfinishedMessage(this);
                } catch (IOException ioException) {
                    throw (new InvalidProtocolBufferException(ioException)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisEncryptHealthData.internal_static_HisDataHealthEncrypt_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HisEncryptHealthData.internal_static_HisDataHealthEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisDataHealthEncrypt.class, HisDataHealthEncrypt.Builder.class);
        }

        public boolean hasHisHealth() {
            return (this.bitField0_ & 1) == 1;
        }

        public HisHealthEncrypt getHisHealth() {
            return this.hisHealth_ == null?HisHealthEncrypt.getDefaultInstance():this.hisHealth_;
        }

        public HisHealthEncryptOrBuilder getHisHealthOrBuilder() {
            return this.hisHealth_ == null?HisHealthEncrypt.getDefaultInstance():this.hisHealth_;
        }

        public boolean hasSignatureData() {
            return (this.bitField0_ & 2) == 2;
        }

        public ByteString getSignatureData() {
            return this.signatureData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else if(!this.hasHisHealth()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if(!this.hasSignatureData()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if(!this.getHisHealth().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getHisHealth());
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.signatureData_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.getHisHealth());
                }

                if((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.signatureData_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof HisDataHealthEncrypt)) {
                return super.equals(obj);
            } else {
                HisDataHealthEncrypt other = (HisDataHealthEncrypt)obj;
                boolean result = true;
                result = result && this.hasHisHealth() == other.hasHisHealth();
                if(this.hasHisHealth()) {
                    result = result && this.getHisHealth().equals(other.getHisHealth());
                }

                result = result && this.hasSignatureData() == other.hasSignatureData();
                if(this.hasSignatureData()) {
                    result = result && this.getSignatureData().equals(other.getSignatureData());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if(this.hasHisHealth()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getHisHealth().hashCode();
                }

                if(this.hasSignatureData()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getSignatureData().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HisDataHealthEncrypt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisDataHealthEncrypt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataHealthEncrypt parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisDataHealthEncrypt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataHealthEncrypt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisDataHealthEncrypt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisDataHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataHealthEncrypt parseFrom(InputStream input) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataHealthEncrypt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisDataHealthEncrypt parseDelimitedFrom(InputStream input) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisDataHealthEncrypt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisDataHealthEncrypt parseFrom(CodedInputStream input) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataHealthEncrypt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisDataHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HisDataHealthEncrypt.Builder newBuilderForType() {
            return newBuilder();
        }

        public static HisDataHealthEncrypt.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HisDataHealthEncrypt.Builder newBuilder(HisDataHealthEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public HisDataHealthEncrypt.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new HisDataHealthEncrypt.Builder():(new HisDataHealthEncrypt.Builder()).mergeFrom(this);
        }

        protected HisDataHealthEncrypt.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            HisDataHealthEncrypt.Builder builder = new HisDataHealthEncrypt.Builder(parent);
            return builder;
        }

        public static HisDataHealthEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HisDataHealthEncrypt> parser() {
            return PARSER;
        }

        public Parser<HisDataHealthEncrypt> getParserForType() {
            return PARSER;
        }

        public HisDataHealthEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<HisDataHealthEncrypt.Builder> implements HisDataHealthEncryptOrBuilder {
            private int bitField0_;
            private HisHealthEncrypt hisHealth_;
            private SingleFieldBuilderV3<HisHealthEncrypt, HisHealthEncrypt.Builder, HisHealthEncryptOrBuilder> hisHealthBuilder_;
            private ByteString signatureData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HisEncryptHealthData.internal_static_HisDataHealthEncrypt_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HisEncryptHealthData.internal_static_HisDataHealthEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisDataHealthEncrypt.class, HisDataHealthEncrypt.Builder.class);
            }

            private Builder() {
                this.hisHealth_ = null;
                this.signatureData_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.hisHealth_ = null;
                this.signatureData_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getHisHealthFieldBuilder();
                }

            }

            public HisDataHealthEncrypt.Builder clear() {
                super.clear();
                if(this.hisHealthBuilder_ == null) {
                    this.hisHealth_ = null;
                } else {
                    this.hisHealthBuilder_.clear();
                }

                this.bitField0_ &= -2;
                this.signatureData_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HisEncryptHealthData.internal_static_HisDataHealthEncrypt_descriptor;
            }

            public HisDataHealthEncrypt getDefaultInstanceForType() {
                return HisDataHealthEncrypt.getDefaultInstance();
            }

            public HisDataHealthEncrypt build() {
                HisDataHealthEncrypt result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HisDataHealthEncrypt buildPartial() {
                HisDataHealthEncrypt result = new HisDataHealthEncrypt(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                if(this.hisHealthBuilder_ == null) {
                    result.hisHealth_ = this.hisHealth_;
                } else {
                    result.hisHealth_ = this.hisHealthBuilder_.build();
                }

                if((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.signatureData_ = this.signatureData_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public HisDataHealthEncrypt.Builder clone() {
                return (HisDataHealthEncrypt.Builder)super.clone();
            }

            public HisDataHealthEncrypt.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (HisDataHealthEncrypt.Builder)super.setField(field, value);
            }

            public HisDataHealthEncrypt.Builder clearField(Descriptors.FieldDescriptor field) {
                return (HisDataHealthEncrypt.Builder)super.clearField(field);
            }

            public HisDataHealthEncrypt.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (HisDataHealthEncrypt.Builder)super.clearOneof(oneof);
            }

            public HisDataHealthEncrypt.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (HisDataHealthEncrypt.Builder)super.setRepeatedField(field, index, value);
            }

            public HisDataHealthEncrypt.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (HisDataHealthEncrypt.Builder)super.addRepeatedField(field, value);
            }

            public HisDataHealthEncrypt.Builder mergeFrom(Message other) {
                if(other instanceof HisDataHealthEncrypt) {
                    return this.mergeFrom((HisDataHealthEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public HisDataHealthEncrypt.Builder mergeFrom(HisDataHealthEncrypt other) {
                if(other == HisDataHealthEncrypt.getDefaultInstance()) {
                    return this;
                } else {
                    if(other.hasHisHealth()) {
                        this.mergeHisHealth(other.getHisHealth());
                    }

                    if(other.hasSignatureData()) {
                        this.setSignatureData(other.getSignatureData());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasHisHealth()?false:(!this.hasSignatureData()?false:this.getHisHealth().isInitialized());
            }

            public HisDataHealthEncrypt.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HisDataHealthEncrypt parsedMessage = null;

                try {
                    parsedMessage = (HisDataHealthEncrypt)HisDataHealthEncrypt.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException protocolException) {
                    parsedMessage = (HisDataHealthEncrypt)protocolException.getUnfinishedMessage();
                    throw protocolException.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasHisHealth() {
                return (this.bitField0_ & 1) == 1;
            }

            public HisHealthEncrypt getHisHealth() {
                if(this.hisHealthBuilder_ == null) {
                    return this.hisHealth_ == null?HisHealthEncrypt.getDefaultInstance():this.hisHealth_;
                } else {
                    return (HisHealthEncrypt)this.hisHealthBuilder_.getMessage();
                }
            }

            public HisDataHealthEncrypt.Builder setHisHealth(HisHealthEncrypt value) {
                if(this.hisHealthBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.hisHealth_ = value;
                    this.onChanged();
                } else {
                    this.hisHealthBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisDataHealthEncrypt.Builder setHisHealth(HisHealthEncrypt.Builder builderForValue) {
                if(this.hisHealthBuilder_ == null) {
                    this.hisHealth_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.hisHealthBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisDataHealthEncrypt.Builder mergeHisHealth(HisHealthEncrypt value) {
                if(this.hisHealthBuilder_ == null) {
                    if((this.bitField0_ & 1) == 1 && this.hisHealth_ != null && this.hisHealth_ != HisHealthEncrypt.getDefaultInstance()) {
                        this.hisHealth_ = HisHealthEncrypt.newBuilder(this.hisHealth_).mergeFrom(value).buildPartial();
                    } else {
                        this.hisHealth_ = value;
                    }

                    this.onChanged();
                } else {
                    this.hisHealthBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisDataHealthEncrypt.Builder clearHisHealth() {
                if(this.hisHealthBuilder_ == null) {
                    this.hisHealth_ = null;
                    this.onChanged();
                } else {
                    this.hisHealthBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public HisHealthEncrypt.Builder getHisHealthBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (HisHealthEncrypt.Builder)this.getHisHealthFieldBuilder().getBuilder();
            }

            public HisHealthEncryptOrBuilder getHisHealthOrBuilder() {
                return this.hisHealthBuilder_ != null?(HisHealthEncryptOrBuilder)this.hisHealthBuilder_.getMessageOrBuilder():(this.hisHealth_ == null?HisHealthEncrypt.getDefaultInstance():this.hisHealth_);
            }

            private SingleFieldBuilderV3<HisHealthEncrypt, HisHealthEncrypt.Builder, HisHealthEncryptOrBuilder> getHisHealthFieldBuilder() {
                if(this.hisHealthBuilder_ == null) {
                    this.hisHealthBuilder_ = new SingleFieldBuilderV3<>(this.getHisHealth(), this.getParentForChildren(), this.isClean());
                    this.hisHealth_ = null;
                }

                return this.hisHealthBuilder_;
            }

            public boolean hasSignatureData() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getSignatureData() {
                return this.signatureData_;
            }

            public HisDataHealthEncrypt.Builder setSignatureData(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.signatureData_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public HisDataHealthEncrypt.Builder clearSignatureData() {
                this.bitField0_ &= -3;
                this.signatureData_ = HisDataHealthEncrypt.getDefaultInstance().getSignatureData();
                this.onChanged();
                return this;
            }

            public final HisDataHealthEncrypt.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (HisDataHealthEncrypt.Builder)super.setUnknownFields(unknownFields);
            }

            public final HisDataHealthEncrypt.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (HisDataHealthEncrypt.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class HisHealthEncrypt extends GeneratedMessageV3 implements HisHealthEncryptOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int HEALTH_FIELD_NUMBER = 1;
        private HisHealthData.HisDataHealth health_;
        public static final int RANDOM_FIELD_NUMBER = 2;
        private ByteString random_;
        public static final int BLEMAC_FIELD_NUMBER = 3;
        private ByteString bleMac_;
        private byte memoizedIsInitialized;
        private static final HisHealthEncrypt DEFAULT_INSTANCE = new HisHealthEncrypt();
        @Deprecated
        public static final Parser<HisHealthEncrypt> PARSER = new AbstractParser<HisHealthEncrypt>() {
            public HisHealthEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HisHealthEncrypt(input, extensionRegistry);
            }
        };

        private HisHealthEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HisHealthEncrypt() {
            this.memoizedIsInitialized = -1;
            this.random_ = ByteString.EMPTY;
            this.bleMac_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HisHealthEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        HisHealthData.HisDataHealth.Builder subBuilder;
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            subBuilder = null;
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder = this.health_.toBuilder();
                            }

                            this.health_ = (HisHealthData.HisDataHealth)input.readMessage(HisHealthData.HisDataHealth.PARSER, extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.health_);
                                this.health_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.random_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.bleMac_ = input.readBytes();
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException protocolException) {
                    throw protocolException.setUnfinishedMessage(this);
                } catch (IOException ioException) {
                    throw (new InvalidProtocolBufferException(ioException)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisEncryptHealthData.internal_static_HisHealthEncrypt_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HisEncryptHealthData.internal_static_HisHealthEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisHealthEncrypt.class, HisHealthEncrypt.Builder.class);
        }

        public boolean hasHealth() {
            return (this.bitField0_ & 1) == 1;
        }

        public HisHealthData.HisDataHealth getHealth() {
            return this.health_ == null?HisHealthData.HisDataHealth.getDefaultInstance():this.health_;
        }

        public HisHealthData.HisDataHealthOrBuilder getHealthOrBuilder() {
            return this.health_ == null?HisHealthData.HisDataHealth.getDefaultInstance():this.health_;
        }

        public boolean hasRandom() {
            return (this.bitField0_ & 2) == 2;
        }

        public ByteString getRandom() {
            return this.random_;
        }

        public boolean hasBleMac() {
            return (this.bitField0_ & 4) == 4;
        }

        public ByteString getBleMac() {
            return this.bleMac_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else if(!this.hasHealth()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if(!this.hasRandom()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if(!this.hasBleMac()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if(!this.getHealth().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getHealth());
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.random_);
            }

            if((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.bleMac_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.getHealth());
                }

                if((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.random_);
                }

                if((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.bleMac_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof HisHealthEncrypt)) {
                return super.equals(obj);
            } else {
                HisHealthEncrypt other = (HisHealthEncrypt)obj;
                boolean result = true;
                result = result && this.hasHealth() == other.hasHealth();
                if(this.hasHealth()) {
                    result = result && this.getHealth().equals(other.getHealth());
                }

                result = result && this.hasRandom() == other.hasRandom();
                if(this.hasRandom()) {
                    result = result && this.getRandom().equals(other.getRandom());
                }

                result = result && this.hasBleMac() == other.hasBleMac();
                if(this.hasBleMac()) {
                    result = result && this.getBleMac().equals(other.getBleMac());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if(this.hasHealth()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getHealth().hashCode();
                }

                if(this.hasRandom()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getRandom().hashCode();
                }

                if(this.hasBleMac()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getBleMac().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HisHealthEncrypt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisHealthEncrypt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisHealthEncrypt parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisHealthEncrypt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisHealthEncrypt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data);
        }

        public static HisHealthEncrypt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HisHealthEncrypt)PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisHealthEncrypt parseFrom(InputStream input) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisHealthEncrypt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisHealthEncrypt parseDelimitedFrom(InputStream input) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisHealthEncrypt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisHealthEncrypt parseFrom(CodedInputStream input) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisHealthEncrypt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (HisHealthEncrypt)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HisHealthEncrypt.Builder newBuilderForType() {
            return newBuilder();
        }

        public static HisHealthEncrypt.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HisHealthEncrypt.Builder newBuilder(HisHealthEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public HisHealthEncrypt.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new HisHealthEncrypt.Builder():(new HisHealthEncrypt.Builder()).mergeFrom(this);
        }

        protected HisHealthEncrypt.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            HisHealthEncrypt.Builder builder = new HisHealthEncrypt.Builder(parent);
            return builder;
        }

        public static HisHealthEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HisHealthEncrypt> parser() {
            return PARSER;
        }

        public Parser<HisHealthEncrypt> getParserForType() {
            return PARSER;
        }

        public HisHealthEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<HisHealthEncrypt.Builder> implements HisHealthEncryptOrBuilder {
            private int bitField0_;
            private HisHealthData.HisDataHealth health_;
            private SingleFieldBuilderV3<HisHealthData.HisDataHealth, HisHealthData.HisDataHealth.Builder, HisHealthData.HisDataHealthOrBuilder> healthBuilder_;
            private ByteString random_;
            private ByteString bleMac_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HisEncryptHealthData.internal_static_HisHealthEncrypt_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HisEncryptHealthData.internal_static_HisHealthEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisHealthEncrypt.class, HisHealthEncrypt.Builder.class);
            }

            private Builder() {
                this.health_ = null;
                this.random_ = ByteString.EMPTY;
                this.bleMac_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.health_ = null;
                this.random_ = ByteString.EMPTY;
                this.bleMac_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getHealthFieldBuilder();
                }

            }

            public HisHealthEncrypt.Builder clear() {
                super.clear();
                if(this.healthBuilder_ == null) {
                    this.health_ = null;
                } else {
                    this.healthBuilder_.clear();
                }

                this.bitField0_ &= -2;
                this.random_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                this.bleMac_ = ByteString.EMPTY;
                this.bitField0_ &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HisEncryptHealthData.internal_static_HisHealthEncrypt_descriptor;
            }

            public HisHealthEncrypt getDefaultInstanceForType() {
                return HisHealthEncrypt.getDefaultInstance();
            }

            public HisHealthEncrypt build() {
                HisHealthEncrypt result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HisHealthEncrypt buildPartial() {
                HisHealthEncrypt result = new HisHealthEncrypt(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                if(this.healthBuilder_ == null) {
                    result.health_ = this.health_;
                } else {
                    result.health_ = this.healthBuilder_.build();
                }

                if((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.random_ = this.random_;
                if((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.bleMac_ = this.bleMac_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public HisHealthEncrypt.Builder clone() {
                return (HisHealthEncrypt.Builder)super.clone();
            }

            public HisHealthEncrypt.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (HisHealthEncrypt.Builder)super.setField(field, value);
            }

            public HisHealthEncrypt.Builder clearField(Descriptors.FieldDescriptor field) {
                return (HisHealthEncrypt.Builder)super.clearField(field);
            }

            public HisHealthEncrypt.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (HisHealthEncrypt.Builder)super.clearOneof(oneof);
            }

            public HisHealthEncrypt.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (HisHealthEncrypt.Builder)super.setRepeatedField(field, index, value);
            }

            public HisHealthEncrypt.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (HisHealthEncrypt.Builder)super.addRepeatedField(field, value);
            }

            public HisHealthEncrypt.Builder mergeFrom(Message other) {
                if(other instanceof HisHealthEncrypt) {
                    return this.mergeFrom((HisHealthEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public HisHealthEncrypt.Builder mergeFrom(HisHealthEncrypt other) {
                if(other == HisHealthEncrypt.getDefaultInstance()) {
                    return this;
                } else {
                    if(other.hasHealth()) {
                        this.mergeHealth(other.getHealth());
                    }

                    if(other.hasRandom()) {
                        this.setRandom(other.getRandom());
                    }

                    if(other.hasBleMac()) {
                        this.setBleMac(other.getBleMac());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasHealth()?false:(!this.hasRandom()?false:(!this.hasBleMac()?false:this.getHealth().isInitialized()));
            }

            public HisHealthEncrypt.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HisHealthEncrypt parsedMessage = null;

                try {
                    parsedMessage = (HisHealthEncrypt)HisHealthEncrypt.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException protocolException) {
                    parsedMessage = (HisHealthEncrypt)protocolException.getUnfinishedMessage();
                    throw protocolException.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasHealth() {
                return (this.bitField0_ & 1) == 1;
            }

            public HisHealthData.HisDataHealth getHealth() {
                if(this.healthBuilder_ == null) {
                    return this.health_ == null?HisHealthData.HisDataHealth.getDefaultInstance():this.health_;
                } else {
                    return (HisHealthData.HisDataHealth)this.healthBuilder_.getMessage();
                }
            }

            public HisHealthEncrypt.Builder setHealth(HisHealthData.HisDataHealth value) {
                if(this.healthBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.health_ = value;
                    this.onChanged();
                } else {
                    this.healthBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisHealthEncrypt.Builder setHealth(HisHealthData.HisDataHealth.Builder builderForValue) {
                if(this.healthBuilder_ == null) {
                    this.health_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.healthBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisHealthEncrypt.Builder mergeHealth(HisHealthData.HisDataHealth value) {
                if(this.healthBuilder_ == null) {
                    if((this.bitField0_ & 1) == 1 && this.health_ != null && this.health_ != HisHealthData.HisDataHealth.getDefaultInstance()) {
                        this.health_ = HisHealthData.HisDataHealth.newBuilder(this.health_).mergeFrom(value).buildPartial();
                    } else {
                        this.health_ = value;
                    }

                    this.onChanged();
                } else {
                    this.healthBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisHealthEncrypt.Builder clearHealth() {
                if(this.healthBuilder_ == null) {
                    this.health_ = null;
                    this.onChanged();
                } else {
                    this.healthBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public HisHealthData.HisDataHealth.Builder getHealthBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (HisHealthData.HisDataHealth.Builder)this.getHealthFieldBuilder().getBuilder();
            }

            public HisHealthData.HisDataHealthOrBuilder getHealthOrBuilder() {
                return this.healthBuilder_ != null?(HisHealthData.HisDataHealthOrBuilder)this.healthBuilder_.getMessageOrBuilder():(this.health_ == null?HisHealthData.HisDataHealth.getDefaultInstance():this.health_);
            }

            private SingleFieldBuilderV3<HisHealthData.HisDataHealth, HisHealthData.HisDataHealth.Builder, HisHealthData.HisDataHealthOrBuilder> getHealthFieldBuilder() {
                if(this.healthBuilder_ == null) {
                    this.healthBuilder_ = new SingleFieldBuilderV3<>(this.getHealth(), this.getParentForChildren(), this.isClean());
                    this.health_ = null;
                }

                return this.healthBuilder_;
            }

            public boolean hasRandom() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getRandom() {
                return this.random_;
            }

            public HisHealthEncrypt.Builder setRandom(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.random_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public HisHealthEncrypt.Builder clearRandom() {
                this.bitField0_ &= -3;
                this.random_ = HisHealthEncrypt.getDefaultInstance().getRandom();
                this.onChanged();
                return this;
            }

            public boolean hasBleMac() {
                return (this.bitField0_ & 4) == 4;
            }

            public ByteString getBleMac() {
                return this.bleMac_;
            }

            public HisHealthEncrypt.Builder setBleMac(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.bleMac_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public HisHealthEncrypt.Builder clearBleMac() {
                this.bitField0_ &= -5;
                this.bleMac_ = HisHealthEncrypt.getDefaultInstance().getBleMac();
                this.onChanged();
                return this;
            }

            public final HisHealthEncrypt.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (HisHealthEncrypt.Builder)super.setUnknownFields(unknownFields);
            }

            public final HisHealthEncrypt.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (HisHealthEncrypt.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
