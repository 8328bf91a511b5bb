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
import com.pelmenex.ble_module.proto.base.HisRriData.HisDataRRI;
import com.pelmenex.ble_module.proto.base.HisRriData.HisDataRRIOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HisEncryptRriData {
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.Descriptor internal_static_HisRRIEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_HisRRIEncrypt_fieldAccessorTable;

    public static final class HisRRIEncrypt extends GeneratedMessageV3 implements HisRRIEncryptOrBuilder {
        public static Parser<HisRRIEncrypt> parser() {
            return PARSER;
        }

        private HisRRIEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HisRRIEncrypt() {
            memoizedIsInitialized = -1;
            this.random_ = ByteString.EMPTY;
            this.bleMac_ = ByteString.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HisRRIEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                HisDataRRI.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) == 1) {
                                    subBuilder = this.rriencrypt_.toBuilder();
                                }

                                this.rriencrypt_ = (HisDataRRI) input.readMessage(HisDataRRI.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.rriencrypt_);
                                    this.rriencrypt_ = subBuilder.buildPartial();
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
                                if (!this.parseUnknownField(input, builder, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_HisRRIEncrypt_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_HisRRIEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisRRIEncrypt.class, Builder.class);
        }

        public boolean hasRriencrypt() {
            return (this.bitField0_ & 1) == 1;
        }

        public HisDataRRI getRriencrypt() {
            return this.rriencrypt_ == null ? HisDataRRI.getDefaultInstance() : this.rriencrypt_;
        }

        public HisDataRRIOrBuilder getRriencryptOrBuilder() {
            return this.rriencrypt_ == null ? HisDataRRI.getDefaultInstance() : this.rriencrypt_;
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
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasRriencrypt()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasRandom()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasBleMac()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.getRriencrypt().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getRriencrypt());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.random_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.bleMac_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.getRriencrypt());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.random_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.bleMac_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HisRRIEncrypt)) {
                return super.equals(obj);
            } else {
                HisRRIEncrypt other = (HisRRIEncrypt)obj;
                boolean result = true;
                result = result && this.hasRriencrypt() == other.hasRriencrypt();
                if (this.hasRriencrypt()) {
                    result = result && this.getRriencrypt().equals(other.getRriencrypt());
                }

                result = result && this.hasRandom() == other.hasRandom();
                if (this.hasRandom()) {
                    result = result && this.getRandom().equals(other.getRandom());
                }

                result = result && this.hasBleMac() == other.hasBleMac();
                if (this.hasBleMac()) {
                    result = result && this.getBleMac().equals(other.getBleMac());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasRriencrypt()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getRriencrypt().hashCode();
                }

                if (this.hasRandom()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getRandom().hashCode();
                }

                if (this.hasBleMac()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getBleMac().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HisRRIEncrypt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisRRIEncrypt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisRRIEncrypt parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisRRIEncrypt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisRRIEncrypt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisRRIEncrypt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisRRIEncrypt parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisRRIEncrypt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisRRIEncrypt parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisRRIEncrypt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisRRIEncrypt parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisRRIEncrypt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public HisRRIEncrypt.Builder newBuilderForType() {
            return newBuilder();
        }

        public static HisRRIEncrypt.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HisRRIEncrypt.Builder newBuilder(HisRRIEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public HisRRIEncrypt.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new HisRRIEncrypt.Builder() : (new HisRRIEncrypt.Builder()).mergeFrom(this);
        }

        protected HisRRIEncrypt.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            HisRRIEncrypt.Builder builder = new HisRRIEncrypt.Builder(parent);
            return builder;
        }

        public static HisRRIEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Parser<HisRRIEncrypt> getParserForType() {
            return PARSER;
        }

        public HisRRIEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int RRIENCRYPT_FIELD_NUMBER = 1;
        private HisDataRRI rriencrypt_;
        public static final int RANDOM_FIELD_NUMBER = 2;
        private ByteString random_;
        public static final int BLEMAC_FIELD_NUMBER = 3;
        private ByteString bleMac_;
        private byte memoizedIsInitialized;
        private static final HisRRIEncrypt DEFAULT_INSTANCE = new HisRRIEncrypt();
        @Deprecated
        public static final Parser<HisRRIEncrypt> PARSER = new AbstractParser<HisRRIEncrypt>() {
            public HisRRIEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HisRRIEncrypt(input, extensionRegistry);
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<HisRRIEncrypt.Builder> implements HisRRIEncryptOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_HisRRIEncrypt_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_HisRRIEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisRRIEncrypt.class, HisRRIEncrypt.Builder.class);
            }

            private Builder() {
                this.rriencrypt_ = null;
                this.random_ = ByteString.EMPTY;
                this.bleMac_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.rriencrypt_ = null;
                this.random_ = ByteString.EMPTY;
                this.bleMac_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HisRRIEncrypt.alwaysUseFieldBuilders) {
                    this.getRriencryptFieldBuilder();
                }

            }

            public HisRRIEncrypt.Builder clear() {
                super.clear();
                if (this.rriencryptBuilder_ == null) {
                    this.rriencrypt_ = null;
                } else {
                    this.rriencryptBuilder_.clear();
                }

                this.bitField0_ &= -2;
                this.random_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                this.bleMac_ = ByteString.EMPTY;
                this.bitField0_ &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_HisRRIEncrypt_descriptor;
            }

            public HisRRIEncrypt getDefaultInstanceForType() {
                return HisRRIEncrypt.getDefaultInstance();
            }

            public HisRRIEncrypt build() {
                HisRRIEncrypt result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HisRRIEncrypt buildPartial() {
                HisRRIEncrypt result = new HisRRIEncrypt(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                if (this.rriencryptBuilder_ == null) {
                    result.rriencrypt_ = this.rriencrypt_;
                } else {
                    result.rriencrypt_ = (HisDataRRI)this.rriencryptBuilder_.build();
                }

                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.random_ = this.random_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.bleMac_ = this.bleMac_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public HisRRIEncrypt.Builder clone() {
                return (HisRRIEncrypt.Builder)super.clone();
            }

            public HisRRIEncrypt.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (HisRRIEncrypt.Builder)super.setField(field, value);
            }

            public HisRRIEncrypt.Builder clearField(Descriptors.FieldDescriptor field) {
                return (HisRRIEncrypt.Builder)super.clearField(field);
            }

            public HisRRIEncrypt.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (HisRRIEncrypt.Builder)super.clearOneof(oneof);
            }

            public HisRRIEncrypt.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (HisRRIEncrypt.Builder)super.setRepeatedField(field, index, value);
            }

            public HisRRIEncrypt.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (HisRRIEncrypt.Builder)super.addRepeatedField(field, value);
            }

            public HisRRIEncrypt.Builder mergeFrom(Message other) {
                if (other instanceof HisRRIEncrypt) {
                    return this.mergeFrom((HisRRIEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public HisRRIEncrypt.Builder mergeFrom(HisRRIEncrypt other) {
                if (other == HisRRIEncrypt.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasRriencrypt()) {
                        this.mergeRriencrypt(other.getRriencrypt());
                    }

                    if (other.hasRandom()) {
                        this.setRandom(other.getRandom());
                    }

                    if (other.hasBleMac()) {
                        this.setBleMac(other.getBleMac());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasRriencrypt()) {
                    return false;
                } else if (!this.hasRandom()) {
                    return false;
                } else if (!this.hasBleMac()) {
                    return false;
                } else {
                    return this.getRriencrypt().isInitialized();
                }
            }

            public HisRRIEncrypt.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HisRRIEncrypt parsedMessage = null;

                try {
                    parsedMessage = (HisRRIEncrypt)HisRRIEncrypt.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HisRRIEncrypt)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private int bitField0_;
            private HisDataRRI rriencrypt_;
            private SingleFieldBuilderV3<HisDataRRI, HisDataRRI.Builder, HisDataRRIOrBuilder> rriencryptBuilder_;
            private ByteString random_;
            private ByteString bleMac_;

            public boolean hasRriencrypt() {
                return (this.bitField0_ & 1) == 1;
            }

            public HisDataRRI getRriencrypt() {
                if (this.rriencryptBuilder_ == null) {
                    return this.rriencrypt_ == null ? HisDataRRI.getDefaultInstance() : this.rriencrypt_;
                } else {
                    return (HisDataRRI)this.rriencryptBuilder_.getMessage();
                }
            }

            public HisRRIEncrypt.Builder setRriencrypt(HisDataRRI value) {
                if (this.rriencryptBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.rriencrypt_ = value;
                    this.onChanged();
                } else {
                    this.rriencryptBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisRRIEncrypt.Builder setRriencrypt(HisDataRRI.Builder builderForValue) {
                if (this.rriencryptBuilder_ == null) {
                    this.rriencrypt_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.rriencryptBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisRRIEncrypt.Builder mergeRriencrypt(HisDataRRI value) {
                if (this.rriencryptBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1 && this.rriencrypt_ != null && this.rriencrypt_ != HisDataRRI.getDefaultInstance()) {
                        this.rriencrypt_ = HisDataRRI.newBuilder(this.rriencrypt_).mergeFrom(value).buildPartial();
                    } else {
                        this.rriencrypt_ = value;
                    }

                    this.onChanged();
                } else {
                    this.rriencryptBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public HisRRIEncrypt.Builder clearRriencrypt() {
                if (this.rriencryptBuilder_ == null) {
                    this.rriencrypt_ = null;
                    this.onChanged();
                } else {
                    this.rriencryptBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public HisDataRRI.Builder getRriencryptBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (HisDataRRI.Builder)this.getRriencryptFieldBuilder().getBuilder();
            }

            public HisDataRRIOrBuilder getRriencryptOrBuilder() {
                return this.rriencryptBuilder_ != null ? (HisDataRRIOrBuilder)this.rriencryptBuilder_.getMessageOrBuilder() : (this.rriencrypt_ == null ? HisDataRRI.getDefaultInstance() : this.rriencrypt_);
            }

            private SingleFieldBuilderV3<HisDataRRI, HisDataRRI.Builder, HisDataRRIOrBuilder> getRriencryptFieldBuilder() {
                if (this.rriencryptBuilder_ == null) {
                    this.rriencryptBuilder_ = new SingleFieldBuilderV3(this.getRriencrypt(), this.getParentForChildren(), this.isClean());
                    this.rriencrypt_ = null;
                }

                return this.rriencryptBuilder_;
            }

            public boolean hasRandom() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getRandom() {
                return this.random_;
            }

            public HisRRIEncrypt.Builder setRandom(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.random_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public HisRRIEncrypt.Builder clearRandom() {
                this.bitField0_ &= -3;
                this.random_ = HisRRIEncrypt.getDefaultInstance().getRandom();
                this.onChanged();
                return this;
            }

            public boolean hasBleMac() {
                return (this.bitField0_ & 4) == 4;
            }

            public ByteString getBleMac() {
                return this.bleMac_;
            }

            public HisRRIEncrypt.Builder setBleMac(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.bleMac_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public HisRRIEncrypt.Builder clearBleMac() {
                this.bitField0_ &= -5;
                this.bleMac_ = HisRRIEncrypt.getDefaultInstance().getBleMac();
                this.onChanged();
                return this;
            }

            public final HisRRIEncrypt.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (HisRRIEncrypt.Builder)super.setUnknownFields(unknownFields);
            }

            public final HisRRIEncrypt.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (HisRRIEncrypt.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface HisRRIEncryptOrBuilder extends MessageOrBuilder {
        boolean hasRriencrypt();

        HisDataRRI getRriencrypt();

        HisDataRRIOrBuilder getRriencryptOrBuilder();

        boolean hasRandom();

        ByteString getRandom();

        boolean hasBleMac();

        ByteString getBleMac();
    }

    private static final Descriptors.Descriptor internal_static_HisDataRRIEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_HisDataRRIEncrypt_fieldAccessorTable;

    public static final class HisDataRRIEncrypt extends GeneratedMessageV3 implements HisDataRRIEncryptOrBuilder {
        public static Parser<HisDataRRIEncrypt> parser() {
            return PARSER;
        }

        private HisDataRRIEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HisDataRRIEncrypt() {
            this.memoizedIsInitialized = -1;
            this.signatureData_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HisDataRRIEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                HisRRIEncrypt.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) == 1) {
                                    subBuilder = this.hisRri_.toBuilder();
                                }

                                this.hisRri_ = (HisRRIEncrypt)input.readMessage(HisRRIEncrypt.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.hisRri_);
                                    this.hisRri_ = subBuilder.buildPartial();
                                }

                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.signatureData_ = input.readBytes();
                                break;
                            default:
                                if (!this.parseUnknownField(input, builder, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_HisDataRRIEncrypt_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_HisDataRRIEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisDataRRIEncrypt.class, Builder.class);
        }

        public boolean hasHisRri() {
            return (this.bitField0_ & 1) == 1;
        }

        public HisRRIEncrypt getHisRri() {
            return this.hisRri_ == null ? HisRRIEncrypt.getDefaultInstance() : this.hisRri_;
        }

        public HisRRIEncryptOrBuilder getHisRriOrBuilder() {
            return this.hisRri_ == null ? HisRRIEncrypt.getDefaultInstance() : this.hisRri_;
        }

        public boolean hasSignatureData() {
            return (this.bitField0_ & 2) == 2;
        }

        public ByteString getSignatureData() {
            return this.signatureData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasHisRri()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasSignatureData()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.getHisRri().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getHisRri());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.signatureData_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.getHisRri());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.signatureData_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof HisDataRRIEncrypt)) {
                return super.equals(obj);
            } else {
                HisDataRRIEncrypt other = (HisDataRRIEncrypt)obj;
                boolean result = true;
                result = result && this.hasHisRri() == other.hasHisRri();
                if (this.hasHisRri()) {
                    result = result && this.getHisRri().equals(other.getHisRri());
                }

                result = result && this.hasSignatureData() == other.hasSignatureData();
                if (this.hasSignatureData()) {
                    result = result && this.getSignatureData().equals(other.getSignatureData());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasHisRri()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getHisRri().hashCode();
                }

                if (this.hasSignatureData()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getSignatureData().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static HisDataRRIEncrypt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataRRIEncrypt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataRRIEncrypt parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataRRIEncrypt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataRRIEncrypt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataRRIEncrypt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataRRIEncrypt parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataRRIEncrypt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisDataRRIEncrypt parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisDataRRIEncrypt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisDataRRIEncrypt parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataRRIEncrypt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HisDataRRIEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static HisDataRRIEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Parser<HisDataRRIEncrypt> getParserForType() {
            return PARSER;
        }

        public HisDataRRIEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int HIS_RRI_FIELD_NUMBER = 1;
        private HisRRIEncrypt hisRri_;
        public static final int SIGNATURE_DATA_FIELD_NUMBER = 2;
        private ByteString signatureData_;
        private byte memoizedIsInitialized;
        private static final HisDataRRIEncrypt DEFAULT_INSTANCE = new HisDataRRIEncrypt();
        @Deprecated
        public static final Parser<HisDataRRIEncrypt> PARSER = new AbstractParser<HisDataRRIEncrypt>() {
            public HisDataRRIEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HisDataRRIEncrypt(input, extensionRegistry);
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HisDataRRIEncryptOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_HisDataRRIEncrypt_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_HisDataRRIEncrypt_fieldAccessorTable.ensureFieldAccessorsInitialized(HisDataRRIEncrypt.class, Builder.class);
            }

            private Builder() {
                this.hisRri_ = null;
                this.signatureData_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.hisRri_ = null;
                this.signatureData_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HisDataRRIEncrypt.alwaysUseFieldBuilders) {
                    this.getHisRriFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                if (this.hisRriBuilder_ == null) {
                    this.hisRri_ = null;
                } else {
                    this.hisRriBuilder_.clear();
                }

                this.bitField0_ &= -2;
                this.signatureData_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_HisDataRRIEncrypt_descriptor;
            }

            public HisDataRRIEncrypt getDefaultInstanceForType() {
                return HisDataRRIEncrypt.getDefaultInstance();
            }

            public HisDataRRIEncrypt build() {
                HisDataRRIEncrypt result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HisDataRRIEncrypt buildPartial() {
                HisDataRRIEncrypt result = new HisDataRRIEncrypt(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                if (this.hisRriBuilder_ == null) {
                    result.hisRri_ = this.hisRri_;
                } else {
                    result.hisRri_ = (HisRRIEncrypt)this.hisRriBuilder_.build();
                }

                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.signatureData_ = this.signatureData_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof HisDataRRIEncrypt) {
                    return this.mergeFrom((HisDataRRIEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HisDataRRIEncrypt other) {
                if (other == HisDataRRIEncrypt.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasHisRri()) {
                        this.mergeHisRri(other.getHisRri());
                    }

                    if (other.hasSignatureData()) {
                        this.setSignatureData(other.getSignatureData());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasHisRri()) {
                    return false;
                } else if (!this.hasSignatureData()) {
                    return false;
                } else {
                    return this.getHisRri().isInitialized();
                }
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HisDataRRIEncrypt parsedMessage = null;

                try {
                    parsedMessage = (HisDataRRIEncrypt)HisDataRRIEncrypt.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HisDataRRIEncrypt)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private int bitField0_;
            private HisRRIEncrypt hisRri_;
            private SingleFieldBuilderV3<HisRRIEncrypt, HisRRIEncrypt.Builder, HisRRIEncryptOrBuilder> hisRriBuilder_;
            private ByteString signatureData_;

            public boolean hasHisRri() {
                return (this.bitField0_ & 1) == 1;
            }

            public HisRRIEncrypt getHisRri() {
                if (this.hisRriBuilder_ == null) {
                    return this.hisRri_ == null ? HisRRIEncrypt.getDefaultInstance() : this.hisRri_;
                } else {
                    return (HisRRIEncrypt)this.hisRriBuilder_.getMessage();
                }
            }

            public Builder setHisRri(HisRRIEncrypt value) {
                if (this.hisRriBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.hisRri_ = value;
                    this.onChanged();
                } else {
                    this.hisRriBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public Builder setHisRri(HisRRIEncrypt.Builder builderForValue) {
                if (this.hisRriBuilder_ == null) {
                    this.hisRri_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.hisRriBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeHisRri(HisRRIEncrypt value) {
                if (this.hisRriBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1 && this.hisRri_ != null && this.hisRri_ != HisRRIEncrypt.getDefaultInstance()) {
                        this.hisRri_ = HisRRIEncrypt.newBuilder(this.hisRri_).mergeFrom(value).buildPartial();
                    } else {
                        this.hisRri_ = value;
                    }

                    this.onChanged();
                } else {
                    this.hisRriBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearHisRri() {
                if (this.hisRriBuilder_ == null) {
                    this.hisRri_ = null;
                    this.onChanged();
                } else {
                    this.hisRriBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public HisRRIEncrypt.Builder getHisRriBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (HisRRIEncrypt.Builder)this.getHisRriFieldBuilder().getBuilder();
            }

            public HisRRIEncryptOrBuilder getHisRriOrBuilder() {
                return this.hisRriBuilder_ != null ? (HisRRIEncryptOrBuilder)this.hisRriBuilder_.getMessageOrBuilder() : (this.hisRri_ == null ? HisRRIEncrypt.getDefaultInstance() : this.hisRri_);
            }

            private SingleFieldBuilderV3<HisRRIEncrypt, HisRRIEncrypt.Builder, HisRRIEncryptOrBuilder> getHisRriFieldBuilder() {
                if (this.hisRriBuilder_ == null) {
                    this.hisRriBuilder_ = new SingleFieldBuilderV3(this.getHisRri(), this.getParentForChildren(), this.isClean());
                    this.hisRri_ = null;
                }

                return this.hisRriBuilder_;
            }

            public boolean hasSignatureData() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getSignatureData() {
                return this.signatureData_;
            }

            public Builder setSignatureData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.signatureData_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearSignatureData() {
                this.bitField0_ &= -3;
                this.signatureData_ = HisDataRRIEncrypt.getDefaultInstance().getSignatureData();
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface HisDataRRIEncryptOrBuilder extends MessageOrBuilder {
        boolean hasHisRri();

        HisRRIEncrypt getHisRri();

        HisRRIEncryptOrBuilder getHisRriOrBuilder();

        boolean hasSignatureData();

        ByteString getSignatureData();
    }

    private static Descriptors.FileDescriptor descriptor;

    private HisEncryptRriData() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u001ahis_encrypt_rri_data.proto\u001a\u0013realtime_data.proto\u001a\u0012his_rri_data.proto\"P\n\rHisRRIEncrypt\u0012\u001f\n\nrriencrypt\u0018\u0001 \u0002(\u000b2\u000b.HisDataRRI\u0012\u000e\n\u0006Random\u0018\u0002 \u0002(\f\u0012\u000e\n\u0006BleMac\u0018\u0003 \u0002(\f\"L\n\u0011HisDataRRIEncrypt\u0012\u001f\n\u0007his_rri\u0018\u0001 \u0002(\u000b2\u000e.HisRRIEncrypt\u0012\u0016\n\u000esignature_data\u0018\u0002 \u0002(\f"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HisEncryptRriData.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                RealtimeData.getDescriptor(),
                HisRriData.getDescriptor()}, assigner);
        internal_static_HisRRIEncrypt_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_HisRRIEncrypt_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HisRRIEncrypt_descriptor, new String[]{"Rriencrypt", "Random", "BleMac"});
        internal_static_HisDataRRIEncrypt_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_HisDataRRIEncrypt_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HisDataRRIEncrypt_descriptor, new String[]{"HisRri", "SignatureData"});
        RealtimeData.getDescriptor();
        HisRriData.getDescriptor();
    }
}
