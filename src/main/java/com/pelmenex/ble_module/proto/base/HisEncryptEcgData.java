/*
 * Defines two protocol buffer message types and their builders. HisECGEncrypt holds a nested
 * HisEcgData.HisDataECG under field 1 and two byte strings, Random and BleMac, under fields 2 and
 * 3. HisDataECGEncrypt wraps one HisECGEncrypt under field 1 and a signature byte string under
 * field 2. Bytes come in through the static parseFrom overloads, which all route to each type's
 * PARSER and its private stream constructor, and go out through writeTo and getSerializedSize.
 * Builders assemble instances, and build() rejects any message missing a field. The outer static
 * block builds the file descriptor and accessor tables that both types' reflective methods read.
 */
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

/**
 * Only a holder for static members: the two message classes, their OrBuilder interfaces, and the
 * descriptor state set up in the static block at the end of the class.
 */
public final class HisEncryptEcgData {

    /**
     * Private so that the holder class is never instantiated; everything in it is reached
     * statically.
     */
    private HisEncryptEcgData() {
    }

    /**
     * Overload for the full registry type required by the protobuf API for a file of messages.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast makes Java pick the ExtensionRegistryLite overload; without it, the most
        // specific overload is this same method, which would call itself without end.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so registering this file adds nothing to the given registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by HisECGEncrypt and its Builder, so callers can read either one. Each
     * has method reports the field's presence bit, while each get method returns a value even when
     * the field is absent: an empty byte string or a default message.
     */
    public interface HisECGEncryptOrBuilder extends MessageOrBuilder {

        boolean hasEcgencrypt();

        HisEcgData.HisDataECG getEcgencrypt();

        HisEcgData.HisDataECGOrBuilder getEcgencryptOrBuilder();

        boolean hasRandom();

        ByteString getRandom();

        boolean hasBleMac();

        ByteString getBleMac();
    }

    /**
     * Immutable message with three fields whose presence is tracked in bitField0_ using bit 0x1
     * for the nested message, 0x2 for Random and 0x4 for BleMac. Instances come only from PARSER,
     * the Builder, or the shared DEFAULT_INSTANCE.
     */
    public static final class HisECGEncrypt extends GeneratedMessageV3 implements HisECGEncryptOrBuilder {
        /**
         * Shared empty instance: no presence bits set, empty byte strings and a null nested
         * message, which the getters replace with HisDataECG's default.
         */
        private static final HisECGEncrypt DEFAULT_INSTANCE;
        /**
         * Every static parseFrom on this class goes through this parser; parser() and
         * getParserForType() return the same object.
         */
        @Deprecated public static final Parser<HisECGEncrypt> PARSER;

        static {
            DEFAULT_INSTANCE = new HisECGEncrypt();
            // parsePartialFrom only decodes. The parseFrom methods of AbstractParser call it and
            // then reject a result whose isInitialized() is false, so a stream missing a field
            // fails there and not here.
            PARSER = new AbstractParser<HisECGEncrypt>() {
                public HisECGEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new HisECGEncrypt(input, extensionRegistry);
                }
            };
        }

        private static final long serialVersionUID = 0L;

        public static final int ECGENCRYPT_FIELD_NUMBER = 1;
        /**
         * Null means the nested message was never set; the getters and writeTo turn that into the
         * default instance rather than passing null on.
         */
        private HisEcgData.HisDataECG ecgencrypt_;
        public static final int RANDOM_FIELD_NUMBER = 2;
        private ByteString random_;

        public static final int BLEMAC_FIELD_NUMBER = 3;
        private ByteString bleMac_;
        /**
         * Cache for isInitialized(): -1 means not yet computed, 0 means a field is missing, 1
         * means every check passed. Caching is sound because the message never changes after it is
         * built.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Used only by Builder.buildPartial(), which assigns the field values and presence bits
         * directly after this constructor returns.
         */
        private HisECGEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * The byte fields start as ByteString.EMPTY, not null, so getRandom() and getBleMac()
         * return a non-null value even when hasRandom() or hasBleMac() is false.
         */
        private HisECGEncrypt() {
            random_ = ByteString.EMPTY;
            bleMac_ = ByteString.EMPTY;
        }

        /**
         * Returns the fields read from the wire that this type has no case for; writeTo appends
         * them, so they survive a parse-and-reserialize round trip.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Decodes the message tag by tag until end of input, filling fields and setting presence
         * bits as each tag arrives, so the fields may appear in any order on the wire.
         */
        private HisECGEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the no-arg constructor first, so byte fields that never appear in the input
            // stay EMPTY instead of null.
            this();
            // Calling getClass() on a null registry throws NullPointerException, so a null
            // registry fails before any byte is read.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag() returns 0 once the input is exhausted, which ends the loop through
                    // case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag packs field number and wire type as (number << 3) | type: (1 << 3)
                        // | 2 = 10 is field 1 in length-delimited form, which is how an embedded
                        // message is encoded.
                        case 10: {
                            HisEcgData.HisDataECG.Builder subBuilder = null;
                            // If field 1 has already been read, the new occurrence is merged into
                            // the earlier one rather than replacing it. For example, two chunks
                            // that each set a different subfield of HisDataECG end up combined in
                            // one message.
                            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = this.ecgencrypt_.toBuilder();
                            }
                            this.ecgencrypt_ = input.readMessage(HisEcgData.HisDataECG.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.ecgencrypt_);
                                this.ecgencrypt_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000001;
                            break;
                        }
                        // (2 << 3) | 2 = 18 is field 2 as length-delimited bytes. A repeated
                        // occurrence simply overwrites the earlier value, so the last one on the
                        // wire wins.
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            this.random_ = input.readBytes();
                            break;
                        }
                        // (3 << 3) | 2 = 26 is field 3, BleMac, read the same way as Random.
                        case 26: {
                            this.bitField0_ |= 0x00000004;
                            this.bleMac_ = input.readBytes();
                            break;
                        }
                        // Unrecognized tags are stored in unknownFields rather than dropped.
                        // parseUnknownField returns false for an end-group tag, which also stops
                        // the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // keep the fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps other I/O errors into InvalidProtocolBufferException, so callers of the
                // parser see one exception type, still carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Sits in finally so that a partial message attached to an exception also has its
                // unknown fields frozen into an immutable set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads the descriptor that the outer static block assigns, so using it triggers that
         * block if it has not yet run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisEncryptEcgData.internal_static_HisECGEncrypt_descriptor;
        }

        /**
         * Supplies the table behind the reflective getField/setField support.
         * ensureFieldAccessorsInitialized binds the accessor methods against this class and
         * Builder when first needed.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HisEncryptEcgData.internal_static_HisECGEncrypt_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            HisECGEncrypt.class, HisECGEncrypt.Builder.class);
        }

        /**
         * Presence bits for the three fields; a value can be stored while its bit is clear, and
         * only the bit decides has, writeTo, equals and hashCode.
         */
        private int bitField0_;
        public boolean hasEcgencrypt() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Never returns null: an unset nested message comes back as HisDataECG's default instance,
         * so check hasEcgencrypt() to tell absent from empty.
         */
        public HisEcgData.HisDataECG getEcgencrypt() {
            return this.ecgencrypt_ == null ? HisEcgData.HisDataECG.getDefaultInstance() : this.ecgencrypt_;
        }

        public HisEcgData.HisDataECGOrBuilder getEcgencryptOrBuilder() {
            return this.ecgencrypt_ == null ? HisEcgData.HisDataECG.getDefaultInstance() : this.ecgencrypt_;
        }

        public boolean hasRandom() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getRandom() {
            return this.random_;
        }

        public boolean hasBleMac() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public ByteString getBleMac() {
            return this.bleMac_;
        }
        /**
         * Answers from the cache when it can; otherwise it requires all three presence bits and
         * then a recursive check of the nested HisDataECG, and records the outcome.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }

            // The presence checks run before the nested check, so an absent nested message never
            // reaches getEcgencrypt().isInitialized(), which would inspect the default instance.
            if (!hasEcgencrypt()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!hasRandom()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!hasBleMac()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!getEcgencrypt().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes only fields whose presence bit is set, in field-number order 1, 2, 3, then the
         * stored unknown fields. A cleared field is left out even if a value is still stored for
         * it.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getEcgencrypt());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, this.random_);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, this.bleMac_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field and caches the total in memoizedSize, where -1 means not
         * yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getEcgencrypt());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                // Each byte field costs one tag byte, a varint length and the data: an 8-byte
                // Random gives 1 + 1 + 8 = 10 bytes.
                size += CodedOutputStream
                        .computeBytesSize(2, this.random_);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, this.bleMac_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Two instances are equal only if they agree on each presence bit, on each present value
         * and on their unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HisECGEncrypt)) {
                // For an object of another class, the comparison is left to the base message
                // class.
                return super.equals(obj);
            }
            HisECGEncrypt other = (HisECGEncrypt) obj;

            boolean result = true;
            // Presence is compared before values, so a message with Random set to an empty string
            // differs from one where Random was never set, although getRandom() returns EMPTY for
            // both.
            result = result && (hasEcgencrypt() == other.hasEcgencrypt());
            if (hasEcgencrypt()) {
                result = result && getEcgencrypt()
                        .equals(other.getEcgencrypt());
            }
            result = result && (hasRandom() == other.hasRandom());
            if (hasRandom()) {
                result = result && getRandom()
                        .equals(other.getRandom());
            }
            result = result && (hasBleMac() == other.hasBleMac());
            if (hasBleMac()) {
                result = result && getBleMac()
                        .equals(other.getBleMac());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Caches the hash in memoizedHashCode, where 0 means not yet computed, so a hash that
         * happens to come out as 0 is recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixes in the descriptor, then each present field's number and value, then the
            // unknown fields. Absent fields add nothing, which keeps the hash consistent with
            // equals.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasEcgencrypt()) {
                hash = (37 * hash) + ECGENCRYPT_FIELD_NUMBER;
                hash = (53 * hash) + getEcgencrypt().hashCode();
            }
            if (hasRandom()) {
                hash = (37 * hash) + RANDOM_FIELD_NUMBER;
                hash = (53 * hash) + getRandom().hashCode();
            }
            if (hasBleMac()) {
                hash = (37 * hash) + BLEMAC_FIELD_NUMBER;
                hash = (53 * hash) + getBleMac().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The byte-buffer, ByteString and byte-array overloads all delegate to PARSER, so they
         * throw InvalidProtocolBufferException for malformed data and for a message missing any of
         * its three fields.
         */
        public static HisECGEncrypt parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisECGEncrypt parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisECGEncrypt parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisECGEncrypt parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisECGEncrypt parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisECGEncrypt parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads go through parseWithIOException, so a failure in the underlying
         * stream reaches the caller as its original IOException rather than a wrapped one.
         */
        public static HisECGEncrypt parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisECGEncrypt parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages follow each other on one stream.
         */
        public static HisECGEncrypt parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisECGEncrypt parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisECGEncrypt parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisECGEncrypt parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance form of newBuilder(), used by the library when it needs a fresh builder for
         * this type.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE, so toBuilder() takes its shortcut and returns an empty
         * Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder pre-filled by merging the prototype: only its present fields are copied, and its
         * nested message is merged in.
         */
        public static Builder newBuilder(HisECGEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so a bare Builder is returned; any other
         * instance is copied in through mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is a field of another message's builder; the parent link lets
         * edits here mark the outer builder as changed.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of HisECGEncrypt with its own presence bits. The nested message
         * lives either in ecgencrypt_ or, once a field builder exists, in ecgencryptBuilder_, and
         * each accessor checks which of the two is active.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HisECGEncryptOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return HisEncryptEcgData.internal_static_HisECGEncrypt_descriptor;
            }
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HisEncryptEcgData.internal_static_HisECGEncrypt_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                HisECGEncrypt.class, HisECGEncrypt.Builder.class);
            }

            /**
             * Private constructors: callers obtain builders through newBuilder() or toBuilder().
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * alwaysUseFieldBuilders is a flag of the library base class; when it is set, the
             * nested field builder is created at once instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (HisECGEncrypt.alwaysUseFieldBuilders) {
                    getEcgencryptFieldBuilder();
                }
            }

            /**
             * Resets all three fields and clears their bits. An existing nested field builder is
             * cleared in place rather than discarded, so builders already handed out from it stay
             * attached.
             */
            public Builder clear() {
                super.clear();
                if (ecgencryptBuilder_ == null) {
                    ecgencrypt_ = null;
                } else {
                    ecgencryptBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                random_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                bleMac_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return HisEncryptEcgData.internal_static_HisECGEncrypt_descriptor;
            }

            public HisECGEncrypt getDefaultInstanceForType() {
                return HisECGEncrypt.getDefaultInstance();
            }

            /**
             * Unlike buildPartial(), refuses to return a message that fails isInitialized(),
             * throwing an exception that describes the missing fields.
             */
            public HisECGEncrypt build() {
                HisECGEncrypt result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values into a new message and translates each presence bit one at a time, so
             * a cleared field is carried over with its value but without its bit.
             */
            public HisECGEncrypt buildPartial() {
                HisECGEncrypt result = new HisECGEncrypt(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Whichever storage is active supplies the nested message: the plain field, or the
                // message currently built by the nested field builder.
                if (ecgencryptBuilder_ == null) {
                    result.ecgencrypt_ = ecgencrypt_;
                } else {
                    result.ecgencrypt_ = ecgencryptBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.random_ = random_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bleMac_ = bleMac_;
                result.bitField0_ = to_bitField0_;
                // Tells the base builder that a message was produced, so its change tracking
                // starts over and the next edit notifies the parent again.
                onBuilt();
                return result;
            }

            /**
             * This override and the reflective setters below only narrow the return type to
             * Builder, so calls can be chained.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * A HisECGEncrypt takes the typed merge below; any other message is merged
             * reflectively by the base class through the descriptors.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof HisECGEncrypt) {
                    return mergeFrom((HisECGEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance changes nothing. Otherwise each present field is taken
             * over: the nested message is merged, the byte strings replace what this builder
             * holds, and unknown fields are combined.
             */
            public Builder mergeFrom(HisECGEncrypt other) {
                if (other == HisECGEncrypt.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEcgencrypt()) {
                    mergeEcgencrypt(other.getEcgencrypt());
                }
                if (other.hasRandom()) {
                    setRandom(other.getRandom());
                }
                if (other.hasBleMac()) {
                    setBleMac(other.getBleMac());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Same checks as the message's isInitialized(), without caching, because a builder can
             * still change between calls.
             */
            public final boolean isInitialized() {
                if (!hasEcgencrypt()) {
                    return false;
                }
                if (!hasRandom()) {
                    return false;
                }
                if (!hasBleMac()) {
                    return false;
                }
                if (!getEcgencrypt().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses with PARSER and merges the result into this builder. On a parse error the
             * partial message is taken from the exception and still merged in the finally block
             * before rethrowing, so fields read before the error stay in the builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                HisECGEncrypt parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HisECGEncrypt) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse failure
                    // wrapped one; otherwise the parse exception itself is thrown.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private HisEcgData.HisDataECG ecgencrypt_ = null;
            /**
             * Created lazily by getEcgencryptFieldBuilder(); once it exists, ecgencrypt_ stays
             * null and every accessor goes through this builder instead.
             */
            private SingleFieldBuilderV3<
                    HisEcgData.HisDataECG, HisEcgData.HisDataECG.Builder, HisEcgData.HisDataECGOrBuilder> ecgencryptBuilder_;

            public boolean hasEcgencrypt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Reads from whichever storage is active and never returns null: an unset field yields
             * HisDataECG's default instance.
             */
            public HisEcgData.HisDataECG getEcgencrypt() {
                if (ecgencryptBuilder_ == null) {
                    return ecgencrypt_ == null ? HisEcgData.HisDataECG.getDefaultInstance() : ecgencrypt_;
                } else {
                    return ecgencryptBuilder_.getMessage();
                }
            }

            /**
             * Replaces the nested message and marks it present. A null value is rejected on the
             * plain-field path before anything changes.
             */
            public Builder setEcgencrypt(HisEcgData.HisDataECG value) {
                if (ecgencryptBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ecgencrypt_ = value;
                    onChanged();
                } else {
                    ecgencryptBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Stores the result of build() on the given builder, so it is a snapshot: later edits
             * to that builder do not reach this one.
             */
            public Builder setEcgencrypt(
                    HisEcgData.HisDataECG.Builder bulder) {
                if (ecgencryptBuilder_ == null) {
                    ecgencrypt_ = bulder.build();
                    onChanged();
                } else {
                    ecgencryptBuilder_.setMessage(bulder.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * If a non-default nested message is already present, its fields are combined with
             * value's; otherwise value simply becomes the field. For example, merging one subfield
             * into an empty builder just stores value as it is.
             */
            public Builder mergeEcgencrypt(HisEcgData.HisDataECG value) {
                if (ecgencryptBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            ecgencrypt_ != null &&
                            ecgencrypt_ != HisEcgData.HisDataECG.getDefaultInstance()) {
                        ecgencrypt_ =
                                HisEcgData.HisDataECG.newBuilder(ecgencrypt_).mergeFrom(value).buildPartial();
                    } else {
                        ecgencrypt_ = value;
                    }
                    onChanged();
                } else {
                    ecgencryptBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Drops the nested message and clears its bit; an existing field builder is cleared
             * instead of set to null.
             */
            public Builder clearEcgencrypt() {
                if (ecgencryptBuilder_ == null) {
                    ecgencrypt_ = null;
                    onChanged();
                } else {
                    ecgencryptBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Sets the presence bit before returning, so just asking for the nested builder makes
             * hasEcgencrypt() true even if nothing is edited through it.
             */
            public HisEcgData.HisDataECG.Builder getEcgencryptBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getEcgencryptFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view when a field builder exists, so reads through it reflect later
             * edits; otherwise the stored message or the default instance.
             */
            public HisEcgData.HisDataECGOrBuilder getEcgencryptOrBuilder() {
                if (ecgencryptBuilder_ != null) {
                    return ecgencryptBuilder_.getMessageOrBuilder();
                } else {
                    return ecgencrypt_ == null ?
                            HisEcgData.HisDataECG.getDefaultInstance() : ecgencrypt_;
                }
            }

            /**
             * The field builder is seeded from getEcgencrypt() before ecgencrypt_ is set to null;
             * reversing those two steps would seed it with the default and lose the current value.
             */
            private SingleFieldBuilderV3<
                    HisEcgData.HisDataECG, HisEcgData.HisDataECG.Builder, HisEcgData.HisDataECGOrBuilder>
            getEcgencryptFieldBuilder() {
                if (ecgencryptBuilder_ == null) {
                    ecgencryptBuilder_ = new SingleFieldBuilderV3<
                            HisEcgData.HisDataECG, HisEcgData.HisDataECG.Builder, HisEcgData.HisDataECGOrBuilder>(
                            getEcgencrypt(),
                            getParentForChildren(),
                            isClean());
                    ecgencrypt_ = null;
                }
                return ecgencryptBuilder_;
            }

            /**
             * Starts as EMPTY, the same value clearRandom() restores, so getRandom() never returns
             * null.
             */
            private ByteString random_ = ByteString.EMPTY;

            public boolean hasRandom() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public ByteString getRandom() {
                return random_;
            }

            /**
             * A null value throws before the bit is set; an empty ByteString is accepted and
             * counts as present.
             */
            public Builder setRandom(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                random_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and restores the default instance's value, which is ByteString.EMPTY
             * from the no-arg constructor.
             */
            public Builder clearRandom() {
                bitField0_ = (bitField0_ & ~0x00000002);
                random_ = getDefaultInstance().getRandom();
                onChanged();
                return this;
            }
            private ByteString bleMac_ = ByteString.EMPTY;

            public boolean hasBleMac() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public ByteString getBleMac() {
                return bleMac_;
            }

            /**
             * Same rules as setRandom(): null throws, any non-null value, including an empty one,
             * sets bit 0x4.
             */
            public Builder setBleMac(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                bleMac_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x4 and restores EMPTY, the default instance's BleMac.
             */
            public Builder clearBleMac() {
                bitField0_ = (bitField0_ & ~0x00000004);
                bleMac_ = getDefaultInstance().getBleMac();
                onChanged();
                return this;
            }
            /**
             * Both unknown-field overrides only narrow the return type of the base builder
             * methods.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        /**
         * The shared empty instance fails isInitialized(), since none of its three fields is
         * present.
         */
        public static HisECGEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public HisECGEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same object as the public PARSER field, exposed through a method.
         */
        public static Parser<HisECGEncrypt> parser() {
            return PARSER;
        }

        @Override
        public Parser<HisECGEncrypt> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read-only view shared by HisDataECGEncrypt and its Builder; getHisEcg never returns null, so
     * check hasHisEcg() for presence.
     */
    public interface HisDataECGEncryptOrBuilder extends MessageOrBuilder {
        boolean hasHisEcg();

        HisECGEncrypt getHisEcg();

        HisECGEncryptOrBuilder getHisEcgOrBuilder();

        boolean hasSignatureData();

        ByteString getSignatureData();
    }

    /**
     * Immutable message wrapping one HisECGEncrypt (bit 0x1) and a signature byte string (bit
     * 0x2); it uses the same parse, build and merge flow as HisECGEncrypt.
     */
    public static final class HisDataECGEncrypt extends GeneratedMessageV3 implements HisDataECGEncryptOrBuilder {
        private static final HisDataECGEncrypt DEFAULT_INSTANCE;
        @Deprecated public static final Parser<HisDataECGEncrypt> PARSER;

        static {
            // Empty shared instance: no bits set, an EMPTY signature and a null nested message
            // that getHisEcg() turns into HisECGEncrypt's default.
            DEFAULT_INSTANCE = new HisDataECGEncrypt();
            // Decodes without checking presence; the AbstractParser parseFrom methods reject the
            // result afterwards if a field is missing.
            PARSER = new AbstractParser<HisDataECGEncrypt>() {
                public HisDataECGEncrypt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new HisDataECGEncrypt(input, extensionRegistry);
                }
            };
        }

        private static final long serialVersionUID = 0L;

        public static final int HIS_ECG_FIELD_NUMBER = 1;
        private HisECGEncrypt hisEcg_;

        public static final int SIGNATURE_DATA_FIELD_NUMBER = 2;
        private ByteString signatureData_;

        /**
         * Same three-state cache as in HisECGEncrypt: -1 not computed, 0 invalid, 1 valid.
         */
        private byte memoizedIsInitialized = -1;
        private HisDataECGEncrypt(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Only signatureData_ needs an initial value; hisEcg_ stays null until it is set or
         * parsed.
         */
        private HisDataECGEncrypt() {
            signatureData_ = ByteString.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Same tag loop as HisECGEncrypt's parser, with two known tags; everything else is kept as
         * unknown fields.
         */
        private HisDataECGEncrypt(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry throws NullPointerException here, before reading, because getClass()
            // is called on it.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 as an embedded message, read with
                        // HisECGEncrypt.PARSER, which in turn runs that type's own tag loop.
                        case 10: {
                            HisECGEncrypt.Builder subBuilder = null;
                            // A second occurrence of field 1 is merged into the first, so its
                            // Random or BleMac overwrite the earlier values and its nested
                            // HisDataECG is merged field by field.
                            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = this.hisEcg_.toBuilder();
                            }
                            this.hisEcg_ = input.readMessage(HisECGEncrypt.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.hisEcg_);
                                this.hisEcg_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2, signature_data; a later occurrence replaces an
                        // earlier one.
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            this.signatureData_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partially read message, including any nested part already read, to
                // the caller.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path, so the partial message attached to an exception also
                // has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisEncryptEcgData.internal_static_HisDataECGEncrypt_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HisEncryptEcgData.internal_static_HisDataECGEncrypt_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            HisDataECGEncrypt.class, HisDataECGEncrypt.Builder.class);
        }

        /**
         * Presence bits: 0x1 for the wrapped HisECGEncrypt, 0x2 for the signature bytes.
         */
        private int bitField0_;

        public boolean hasHisEcg() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        public HisECGEncrypt getHisEcg() {
            return this.hisEcg_ == null ? HisECGEncrypt.getDefaultInstance() : this.hisEcg_;
        }

        public HisECGEncryptOrBuilder getHisEcgOrBuilder() {
            return this.hisEcg_ == null ? HisECGEncrypt.getDefaultInstance() : this.hisEcg_;
        }

        public boolean hasSignatureData() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getSignatureData() {
            return this.signatureData_;
        }
        /**
         * Valid only when both fields are present and the wrapped HisECGEncrypt is itself valid,
         * which in turn requires its three fields and a valid HisDataECG, so a missing field at
         * any depth fails the whole check.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }

            if (!hasHisEcg()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!hasSignatureData()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!getHisEcg().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes field 1 as a length-delimited embedded message, then field 2, then unknown
         * fields; only fields whose bit is set are written.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getHisEcg());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, this.signatureData_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * The embedded message costs a tag byte, a varint length and its own size: a HisECGEncrypt
         * of 40 bytes gives 1 + 1 + 40 = 42. The total is cached in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getHisEcg());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, this.signatureData_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Compares presence bits, then the present values (recursively into HisECGEncrypt.equals),
         * then unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HisDataECGEncrypt)) {
                return super.equals(obj);
            }
            HisDataECGEncrypt other = (HisDataECGEncrypt) obj;

            boolean result = true;
            result = result && (hasHisEcg() == other.hasHisEcg());
            if (hasHisEcg()) {
                result = result && getHisEcg()
                        .equals(other.getHisEcg());
            }
            result = result && (hasSignatureData() == other.hasSignatureData());
            if (hasSignatureData()) {
                result = result && getSignatureData()
                        .equals(other.getSignatureData());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Same caching and mixing scheme as HisECGEncrypt.hashCode, built from the field numbers
         * HIS_ECG_FIELD_NUMBER and SIGNATURE_DATA_FIELD_NUMBER and the present values.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasHisEcg()) {
                hash = (37 * hash) + HIS_ECG_FIELD_NUMBER;
                hash = (53 * hash) + getHisEcg().hashCode();
            }
            if (hasSignatureData()) {
                hash = (37 * hash) + SIGNATURE_DATA_FIELD_NUMBER;
                hash = (53 * hash) + getSignatureData().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Byte-oriented parse entry points; each one fails for malformed input or when either
         * field, or any field of the wrapped message, is missing.
         */
        public static HisDataECGEncrypt parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataECGEncrypt parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataECGEncrypt parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataECGEncrypt parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HisDataECGEncrypt parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HisDataECGEncrypt parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream-oriented entry points; I/O failures in the stream come out as their original
         * IOException.
         */
        public static HisDataECGEncrypt parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataECGEncrypt parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message, so several can be read one after another from the
         * same stream.
         */
        public static HisDataECGEncrypt parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HisDataECGEncrypt parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HisDataECGEncrypt parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HisDataECGEncrypt parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HisDataECGEncrypt prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance yields an empty Builder; any other instance is copied in through
         * mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent builder, so edits propagate a change notice upward.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of HisDataECGEncrypt. The wrapped HisECGEncrypt lives in hisEcg_ or,
         * once created, in hisEcgBuilder_, never in both.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HisDataECGEncryptOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return HisEncryptEcgData.internal_static_HisDataECGEncrypt_descriptor;
            }
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HisEncryptEcgData.internal_static_HisDataECGEncrypt_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                HisDataECGEncrypt.class, HisDataECGEncrypt.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the base class flag is set, the nested HisECGEncrypt field builder is created
             * at once.
             */
            private void maybeForceBuilderInitialization() {
                if (HisDataECGEncrypt.alwaysUseFieldBuilders) {
                    getHisEcgFieldBuilder();
                }
            }

            /**
             * Resets both fields and both bits; an existing nested field builder is cleared in
             * place so builders already obtained from it stay linked.
             */
            public Builder clear() {
                super.clear();
                if (hisEcgBuilder_ == null) {
                    hisEcg_ = null;
                } else {
                    hisEcgBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                signatureData_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return HisEncryptEcgData.internal_static_HisDataECGEncrypt_descriptor;
            }

            public HisDataECGEncrypt getDefaultInstanceForType() {
                return HisDataECGEncrypt.getDefaultInstance();
            }

            /**
             * Throws if either field, or anything inside the wrapped HisECGEncrypt, is missing;
             * buildPartial() returns the message anyway.
             */
            public HisDataECGEncrypt build() {
                HisDataECGEncrypt result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each presence bit and value into the new message; the wrapped message comes
             * from the field builder when one exists.
             */
            public HisDataECGEncrypt buildPartial() {
                HisDataECGEncrypt result = new HisDataECGEncrypt(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (hisEcgBuilder_ == null) {
                    result.hisEcg_ = hisEcg_;
                } else {
                    result.hisEcg_ = hisEcgBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.signatureData_ = signatureData_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * Typed merge for HisDataECGEncrypt, reflective merge through descriptors for any
             * other message.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof HisDataECGEncrypt) {
                    return mergeFrom((HisDataECGEncrypt)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges the wrapped message recursively and replaces the signature if the other
             * message has one; the default instance is a no-op.
             */
            public Builder mergeFrom(HisDataECGEncrypt other) {
                if (other == HisDataECGEncrypt.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHisEcg()) {
                    mergeHisEcg(other.getHisEcg());
                }
                if (other.hasSignatureData()) {
                    setSignatureData(other.getSignatureData());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Uncached check, because the builder can still change; it requires both bits and a
             * valid wrapped message.
             */
            public final boolean isInitialized() {
                if (!hasHisEcg()) {
                    return false;
                }
                if (!hasSignatureData()) {
                    return false;
                }
                if (!getHisEcg().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Keeps whatever was parsed before an error by merging the partial message in finally,
             * then rethrows.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                HisDataECGEncrypt parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HisDataECGEncrypt) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private HisECGEncrypt hisEcg_ = null;
            private SingleFieldBuilderV3<
                    HisECGEncrypt, HisECGEncrypt.Builder, HisECGEncryptOrBuilder> hisEcgBuilder_;

            public boolean hasHisEcg() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Never null: an unset wrapped message yields HisECGEncrypt's default instance.
             */
            public HisECGEncrypt getHisEcg() {
                if (hisEcgBuilder_ == null) {
                    return hisEcg_ == null ? HisECGEncrypt.getDefaultInstance() : hisEcg_;
                } else {
                    return hisEcgBuilder_.getMessage();
                }
            }

            /**
             * Replaces the wrapped message and sets bit 0x1; null is rejected on the plain-field
             * path.
             */
            public Builder setHisEcg(HisECGEncrypt value) {
                if (hisEcgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hisEcg_ = value;
                    onChanged();
                } else {
                    hisEcgBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Calls build() on the given builder, so an incomplete HisECGEncrypt.Builder throws
             * here instead of being stored.
             */
            public Builder setHisEcg(
                    HisECGEncrypt.Builder bulder) {
                if (hisEcgBuilder_ == null) {
                    hisEcg_ = bulder.build();
                    onChanged();
                } else {
                    hisEcgBuilder_.setMessage(bulder.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * A present, non-default wrapped message is combined with value through
             * HisECGEncrypt's merge rules; otherwise value is stored as it is.
             */
            public Builder mergeHisEcg(HisECGEncrypt value) {
                if (hisEcgBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            hisEcg_ != null &&
                            hisEcg_ != HisECGEncrypt.getDefaultInstance()) {
                        hisEcg_ =
                                HisECGEncrypt.newBuilder(hisEcg_).mergeFrom(value).buildPartial();
                    } else {
                        hisEcg_ = value;
                    }
                    onChanged();
                } else {
                    hisEcgBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Removes the wrapped message and clears bit 0x1; a nested field builder, if any, is
             * cleared rather than discarded.
             */
            public Builder clearHisEcg() {
                if (hisEcgBuilder_ == null) {
                    hisEcg_ = null;
                    onChanged();
                } else {
                    hisEcgBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks field 1 present as a side effect, then hands out the nested builder, whose
             * edits show up in this builder's next build.
             */
            public HisECGEncrypt.Builder getHisEcgBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getHisEcgFieldBuilder().getBuilder();
            }

            public HisECGEncryptOrBuilder getHisEcgOrBuilder() {
                if (hisEcgBuilder_ != null) {
                    return hisEcgBuilder_.getMessageOrBuilder();
                } else {
                    return hisEcg_ == null ?
                            HisECGEncrypt.getDefaultInstance() : hisEcg_;
                }
            }

            /**
             * Seeds the field builder from the current value before setting hisEcg_ to null, so
             * nothing is lost when storage switches over.
             */
            private SingleFieldBuilderV3<
                    HisECGEncrypt, HisECGEncrypt.Builder, HisECGEncryptOrBuilder>
            getHisEcgFieldBuilder() {
                if (hisEcgBuilder_ == null) {
                    hisEcgBuilder_ = new SingleFieldBuilderV3<
                            HisECGEncrypt, HisECGEncrypt.Builder, HisECGEncryptOrBuilder>(
                            getHisEcg(),
                            getParentForChildren(),
                            isClean());
                    hisEcg_ = null;
                }
                return hisEcgBuilder_;
            }

            private ByteString signatureData_ = ByteString.EMPTY;

            public boolean hasSignatureData() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public ByteString getSignatureData() {
                return signatureData_;
            }

            /**
             * Rejects null; any other value, including an empty one, marks the signature present.
             */
            public Builder setSignatureData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                signatureData_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x2 and restores the default's empty signature.
             */
            public Builder clearSignatureData() {
                bitField0_ = (bitField0_ & ~0x00000002);
                signatureData_ = getDefaultInstance().getSignatureData();
                onChanged();
                return this;
            }
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        /**
         * The shared empty instance; it fails isInitialized() because neither field is present.
         */
        public static HisDataECGEncrypt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public HisDataECGEncrypt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HisDataECGEncrypt> parser() {
            return PARSER;
        }

        @Override
        public Parser<HisDataECGEncrypt> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Descriptors and accessor tables for both message types, assigned once by the static block
     * below and read by getDescriptor() and internalGetFieldAccessorTable() of each class.
     */
    private static final Descriptors.Descriptor
            internal_static_HisECGEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_HisECGEncrypt_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_HisDataECGEncrypt_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_HisDataECGEncrypt_fieldAccessorTable;
    /**
     * Not final because it is assigned inside the assigner callback rather than directly in the
     * static block.
     */
    private static Descriptors.FileDescriptor
            descriptor;
    static public Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    static {
        // Serialized descriptor data for this file; it is passed unchanged to the protobuf
        // library, which decodes it.
        String[] descriptorData = {
                "\n\032his_encrypt_ecg_data.proto\032\023realtime_d" +
                        "ata.proto\032\022his_ecg_data.proto\"P\n\rHisECGEn" +
                        "crypt\022\037\n\necgencrypt\030\001 \002(\0132\013.HisDataECG\022\016" +
                        "\n\006Random\030\002 \002(\014\022\016\n\006BleMac\030\003 \002(\014\"L\n\021HisDat" +
                        "aECGEncrypt\022\037\n\007his_ecg\030\001 \002(\0132\016.HisECGEnc" +
                        "rypt\022\026\n\016signature_data\030\002 \002(\014"
        };
        // Callback that the library invokes with the built file descriptor; it stores the root in
        // the static field and returns null, so no extension registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the serialized data plus the descriptors of RealtimeData
        // and HisEcgData, which must be available because field 1 of HisECGEncrypt refers to a
        // message type defined elsewhere.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                RealtimeData.getDescriptor(),
                                HisEcgData.getDescriptor(),
                        }, assigner);
        // Index 0 among the file's message types is bound to HisECGEncrypt; the index order must
        // match the order of messages in the descriptor data.
        internal_static_HisECGEncrypt_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are the field name stems the library uses to find accessor methods on the
        // class and Builder by reflection, such as getRandom and hasRandom from "Random"; their
        // order must match field order in the descriptor.
        internal_static_HisECGEncrypt_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_HisECGEncrypt_descriptor,
                new String[] { "Ecgencrypt", "Random", "BleMac", });
        // Index 1 is bound to HisDataECGEncrypt, whose own accessor table is built right after.
        internal_static_HisDataECGEncrypt_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Two names for the two fields, resolving to the HisEcg and SignatureData accessors in
        // field order.
        internal_static_HisDataECGEncrypt_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_HisDataECGEncrypt_descriptor,
                new String[] { "HisEcg", "SignatureData", });
        RealtimeData.getDescriptor();
        HisEcgData.getDescriptor();
    }
}
