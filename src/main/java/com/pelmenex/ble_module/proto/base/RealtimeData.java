// Generated code in the style of the checked-in protobuf classes (GeneratedMessage), written
// for realtime_data.proto: DateTime and RtTime, the time types the history messages share.
package com.pelmenex.ble_module.proto.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds two message types, DateTime (one required uint32 seconds, field 1) and RtTime (a required
 * date_time message, field 1, and a required int32 time_zone, field 2), plus the file descriptor
 * that the protobuf runtime builds when the class loads. A built message never changes. Each
 * type's Builder collects values with has-bits in bitField0_ and copies them into a new message in
 * buildPartial. Parsing goes from PARSER to the private stream constructor, and reflection goes
 * through the field accessor tables set up in the static block at the end.
 */
public final class RealtimeData {

    private RealtimeData() {
    }

    /**
     * The schema declares no extensions, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Read view shared by DateTime and its Builder, so code can read seconds from either one
     * without building first.
     */
    public interface DateTimeOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>required uint32 seconds = 1;</code>
         */
        boolean hasSeconds();

        /**
         * <code>required uint32 seconds = 1;</code>
         */
        int getSeconds();
    }

    /**
     * Protobuf type {@code DateTime}
     */
    public static final class DateTime extends
            GeneratedMessage
            implements DateTimeOrBuilder {
        /**
         * Field number of seconds. A uint32 travels as a varint (wire type 0), so its tag is 1 <<
         * 3 | 0 = 8, the case the parsing switch matches.
         */
        public static final int SECONDS_FIELD_NUMBER = 1;
        /**
         * Parses through the private stream constructor. The inherited parseFrom methods also
         * check that the required seconds was present and throw InvalidProtocolBufferException if
         * not; parsePartialFrom skips that check.
         */
        public static Parser<DateTime> PARSER =
                new AbstractParser<DateTime>() {
                    @Override
                    public DateTime parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new DateTime(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        // Use DateTime.newBuilder() to construct.
        private DateTime(
                GeneratedMessage.Builder<?> builder) {
            // Used by Builder.buildPartial, which copies the field values in after this
            // constructor; only the builder's unknown fields are taken here.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private DateTime(
                boolean noInit) {
            // Only for the default instance, which starts with no unknown fields; the static block
            // then runs initFields to zero seconds.
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final DateTime defaultInstance;

        static {
            // The shared empty instance, with seconds 0 and not present. Builders and mergeFrom
            // compare against it by identity to skip work.
            defaultInstance = new DateTime(true);
            defaultInstance.initFields();
        }

        public static DateTime getDefaultInstance() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public DateTime getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private DateTime(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Reads tags until the end of input or an end-group tag. Tag 8 sets seconds and its
            // has-bit, and any other field is kept in unknownFields.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField keeps the field so that it can be written out
                            // again. It returns false only for an end-group tag, which ends this
                            // message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // If seconds appears more than once on the wire, each read overwrites
                            // the last, so the final value wins.
                            bitField0_ |= 0x00000001;
                            seconds_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels on the exception, so Builder.mergeFrom can
                // still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message carries the
                // unknown fields collected so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return RealtimeData.internal_static_DateTime_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The accessors are built by reflection on the first call, using the names given in
            // the static block.
            return RealtimeData.internal_static_DateTime_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DateTime.class, Builder.class);
        }

        @Override
        public Parser<DateTime> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether seconds was set or read; seconds_ alone cannot tell an explicit
         * 0 from an absent field.
         */
        private int bitField0_;
        // required uint32 seconds = 1;
        private int seconds_;

        /**
         * <code>required uint32 seconds = 1;</code>
         */
        @Override
        public boolean hasSeconds() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 seconds = 1;</code>
         */
        @Override
        public int getSeconds() {
            // A uint32 arrives in a Java int, so values above 2147483647 read back as negative;
            // value & 0xFFFFFFFFL recovers them as a long.
            return seconds_;
        }

        private void initFields() {
            seconds_ = 0;
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing,
         * 1 means complete. The message never changes after construction, so one check is enough.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // seconds is required, so a message without it reports itself uninitialized, and
            // Builder.build throws on it.
            if (!hasSeconds()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing, so a parent that writes this message as a
            // nested field finds its length already computed.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written only when the has-bit is set. Example: seconds 300 goes out as tag byte
                // 0x08 and then varint bytes 0xAC 0x02, three bytes in all.
                output.writeUInt32(1, seconds_);
            }
            // Unknown fields read earlier are written back after the known field.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            // Uses the same -1 sentinel as memoizedIsInitialized. The size is computed once and
            // reused by writeTo and by a parent message's length prefix.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts the tag and the varint: 1 + 2 = 3 bytes for seconds 300, and 1 + 1 = 2
                // bytes for any value up to 127.
                size += CodedOutputStream
                        .computeUInt32Size(1, seconds_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Hands Java serialization to the superclass's replacement form instead of writing
            // these fields directly.
            return super.writeReplace();
        }

        public static DateTime parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException for malformed bytes or when seconds is
            // missing.
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(DateTime prototype) {
            // Starts a builder that holds a copy of the prototype's set fields; toBuilder uses
            // this to edit an existing message.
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
         * Protobuf type {@code DateTime}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements RealtimeData.DateTimeOrBuilder {
            /**
             * The builder's own has-bit and value, copied into the message by buildPartial.
             */
            private int bitField0_;
            private int seconds_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return RealtimeData.internal_static_DateTime_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return RealtimeData.internal_static_DateTime_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DateTime.class, Builder.class);
            }

            // Construct using RealtimeData.DateTime.newBuilder()
            private Builder() {
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                seconds_ = 0;
                // Clearing the bit makes hasSeconds false again, so build throws until seconds is
                // set anew.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                // Builds a partial message and merges it into a fresh builder, so the copy shares
                // no builder state with this one.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return RealtimeData.internal_static_DateTime_descriptor;
            }

            @Override
            public DateTime getDefaultInstanceForType() {
                return DateTime.getDefaultInstance();
            }

            @Override
            public DateTime build() {
                // build refuses a message without seconds by throwing
                // UninitializedMessageException; buildPartial returns such a message anyway.
                DateTime result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DateTime buildPartial() {
                DateTime result = new DateTime(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // The has-bit is carried over only when it is set, while seconds_ is copied in
                // every case. hasSeconds on the result decides whether the value counts.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.seconds_ = seconds_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Messages of another type fall back to the superclass's reflective merge.
                if (other instanceof DateTime) {
                    return mergeFrom((DateTime) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DateTime other) {
                // Merging the default instance changes nothing, so this identity check skips the
                // field and unknown-field work.
                if (other == DateTime.getDefaultInstance())
                    return this;
                // Only a seconds that is present overwrites ours; merging a message without it
                // keeps the current value.
                if (other.hasSeconds()) {
                    setSeconds(other.getSeconds());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasSeconds();
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DateTime parsedMessage = null;
                try {
                    // parsePartialFrom skips the required-field check, so a stream without seconds
                    // still merges, and build reports the gap later.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the finally block merges the partly read message before
                    // the exception propagates, so the builder keeps what was read.
                    parsedMessage = (DateTime) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>required uint32 seconds = 1;</code>
             */
            @Override
            public boolean hasSeconds() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required uint32 seconds = 1;</code>
             */
            @Override
            public int getSeconds() {
                return seconds_;
            }

            /**
             * <code>required uint32 seconds = 1;</code>
             */
            public Builder setSeconds(int value) {
                // Setting any value, 0 included, marks seconds as present and tells a parent
                // builder through onChanged.
                bitField0_ |= 0x00000001;
                seconds_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required uint32 seconds = 1;</code>
             */
            public Builder clearSeconds() {
                bitField0_ = (bitField0_ & ~0x00000001);
                seconds_ = 0;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view for RtTime and its Builder; getDateTimeOrBuilder lets a caller read the nested
     * time without building it.
     */
    public interface RtTimeOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>required int32 time_zone = 2;</code>
         */
        boolean hasTimeZone();

        /**
         * <code>required int32 time_zone = 2;</code>
         */
        int getTimeZone();

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        boolean hasDateTime();

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        DateTime getDateTime();

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        DateTimeOrBuilder getDateTimeOrBuilder();
    }

    /**
     * Protobuf type {@code RtTime}
     */
    public static final class RtTime extends
            GeneratedMessage
            implements RtTimeOrBuilder {
        /**
         * time_zone is field 2 and a varint, so its tag is 2 << 3 | 0 = 16. date_time is field 1
         * and length-delimited, so its tag is 1 << 3 | 2 = 10. These are the two cases the parsing
         * switch matches.
         */
        public static final int TIME_ZONE_FIELD_NUMBER = 2;
        public static final int DATE_TIME_FIELD_NUMBER = 1;
        /**
         * Works like DateTime.PARSER, but the checked parseFrom methods also require the nested
         * DateTime to carry its seconds.
         */
        public static Parser<RtTime> PARSER =
                new AbstractParser<RtTime>() {
                    @Override
                    public RtTime parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new RtTime(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        // Use RtTime.newBuilder() to construct.
        private RtTime(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RtTime(
                boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final RtTime defaultInstance;

        static {
            // Default instance with time zone 0 and an empty DateTime, neither of them present.
            // initFields reads DateTime's default instance, so DateTime is loaded first.
            defaultInstance = new RtTime(true);
            defaultInstance.initFields();
        }

        public static RtTime getDefaultInstance() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public RtTime getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private RtTime(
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
                        case 16: {
                            bitField0_ |= 0x00000001;
                            // readInt32 keeps negative zones; on the wire they take ten-byte
                            // varints.
                            timeZone_ = input.readInt32();
                            break;
                        }
                        case 10: {
                            // A second date_time on the wire merges into the first one field by
                            // field, as protobuf does for repeated embedded messages, instead of
                            // replacing it.
                            DateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = dateTime_.toBuilder();
                            }
                            // Reads a length prefix and parses exactly that many bytes with
                            // DateTime's parser.
                            dateTime_ = input.readMessage(DateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(dateTime_);
                                // Uses buildPartial, not build, so a nested time without seconds
                                // does not throw here; isInitialized reports it instead.
                                dateTime_ = subBuilder.buildPartial();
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
            return RealtimeData.internal_static_RtTime_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return RealtimeData.internal_static_RtTime_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RtTime.class, Builder.class);
        }

        @Override
        public Parser<RtTime> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks time_zone present and bit 0x2 marks date_time present; the bits follow the
         * declaration order here, not the field numbers.
         */
        private int bitField0_;
        // required int32 time_zone = 2;
        private int timeZone_;

        /**
         * <code>required int32 time_zone = 2;</code>
         */
        @Override
        public boolean hasTimeZone() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required int32 time_zone = 2;</code>
         */
        @Override
        public int getTimeZone() {
            return timeZone_;
        }

        // required .DateTime date_time = 1;
        private DateTime dateTime_;

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        @Override
        public boolean hasDateTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        @Override
        public DateTime getDateTime() {
            // Never null: until a date_time is read, this is DateTime's default instance from
            // initFields.
            return dateTime_;
        }

        /**
         * <code>required .DateTime date_time = 1;</code>
         */
        @Override
        public DateTimeOrBuilder getDateTimeOrBuilder() {
            return dateTime_;
        }

        private void initFields() {
            timeZone_ = 0;
            dateTime_ = DateTime.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasTimeZone()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDateTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // The nested message must be complete too, so an RtTime whose DateTime lacks seconds
            // fails even when both of its own fields are present.
            if (!getDateTime().isInitialized()) {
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
            // time_zone is written before date_time, following the statements here; protobuf
            // readers accept fields in any order, and the parse loop above handles either order.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(2, timeZone_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // writeMessage puts the nested message's length in front of it, taken from the
                // size cache that getSerializedSize filled.
                output.writeMessage(1, dateTime_);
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
                // Example: time zone 8 with seconds 300 gives 2 bytes (tag 16, value 8) plus 5 for
                // date_time (tag 10, length 3, then the 3 nested bytes), 7 in all. A time zone of
                // -1 alone costs 1 + 10 = 11 bytes.
                size += CodedOutputStream
                        .computeInt32Size(2, timeZone_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(1, dateTime_);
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

        public static RtTime parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload goes to PARSER and rejects input that lacks time_zone,
            // date_time or the nested seconds.
            return PARSER.parseFrom(data);
        }

        public static RtTime parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RtTime parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RtTime parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RtTime parseDelimitedFrom(InputStream input)
                throws IOException {
            // Delimited variants first read a varint length and then parse that many bytes, so
            // several messages can follow each other on one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static RtTime parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RtTime parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RtTime parseFrom(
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

        public static Builder newBuilder(RtTime prototype) {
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
         * Protobuf type {@code RtTime}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements RealtimeData.RtTimeOrBuilder {
            /**
             * Once created, this nested builder owns the date_time value and dateTime_ is null;
             * every date_time accessor below branches on which of the two is in use.
             */
            private SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder> dateTimeBuilder_;
            private int bitField0_;
            private int timeZone_ = 0;
            /**
             * Starts as DateTime's default instance, so getDateTime never returns null before the
             * field builder exists.
             */
            private DateTime dateTime_ = DateTime.getDefaultInstance();

            public static final Descriptors.Descriptor
            getDescriptor() {
                return RealtimeData.internal_static_RtTime_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return RealtimeData.internal_static_RtTime_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RtTime.class, Builder.class);
            }

            // Construct using RealtimeData.RtTime.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a runtime switch. When it is off, the nested builder
                // is created only on the first getDateTimeBuilder call.
                if (RtTime.alwaysUseFieldBuilders) {
                    getDateTimeFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                timeZone_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets whichever holder is active; an existing field builder is emptied but
                // stays attached.
                if (dateTimeBuilder_ == null) {
                    dateTime_ = DateTime.getDefaultInstance();
                } else {
                    dateTimeBuilder_.clear();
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
                return RealtimeData.internal_static_RtTime_descriptor;
            }

            @Override
            public RtTime getDefaultInstanceForType() {
                return RtTime.getDefaultInstance();
            }

            @Override
            public RtTime build() {
                RtTime result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RtTime buildPartial() {
                RtTime result = new RtTime(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timeZone_ = timeZone_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // Takes the nested value from whichever holder is active; through the field
                // builder, this includes edits made via getDateTimeBuilder.
                if (dateTimeBuilder_ == null) {
                    result.dateTime_ = dateTime_;
                } else {
                    result.dateTime_ = dateTimeBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RtTime) {
                    return mergeFrom((RtTime) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(RtTime other) {
                if (other == RtTime.getDefaultInstance())
                    return this;
                // Each present field of other replaces or merges into ours; absent fields leave
                // our values alone.
                if (other.hasTimeZone()) {
                    setTimeZone(other.getTimeZone());
                }
                if (other.hasDateTime()) {
                    // Merges rather than sets, so the two nested times combine by DateTime's merge
                    // rule.
                    mergeDateTime(other.getDateTime());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, since the builder keeps changing; it checks the same three
                // conditions as the message.
                if (!hasTimeZone()) {

                    return false;
                }
                if (!hasDateTime()) {

                    return false;
                }
                if (!getDateTime().isInitialized()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RtTime parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RtTime) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>required int32 time_zone = 2;</code>
             */
            @Override
            public boolean hasTimeZone() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required int32 time_zone = 2;</code>
             */
            @Override
            public int getTimeZone() {
                return timeZone_;
            }

            /**
             * <code>required int32 time_zone = 2;</code>
             */
            public Builder setTimeZone(int value) {
                bitField0_ |= 0x00000001;
                timeZone_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required int32 time_zone = 2;</code>
             */
            public Builder clearTimeZone() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's time zone, which initFields sets to 0.
                timeZone_ = RtTime.getDefaultInstance().getTimeZone();
                onChanged();
                return this;
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            @Override
            public boolean hasDateTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            @Override
            public DateTime getDateTime() {
                if (dateTimeBuilder_ == null) {
                    return dateTime_;
                } else {
                    return dateTimeBuilder_.getMessage();
                }
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            public Builder setDateTime(DateTime value) {
                // Without a field builder, the value is stored directly and null is refused; with
                // one, the value is handed to it.
                if (dateTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    dateTime_ = value;
                    onChanged();
                } else {
                    dateTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            public Builder setDateTime(
                    DateTime.Builder builderForValue) {
                if (dateTimeBuilder_ == null) {
                    // Builds the passed builder at once, so later changes to builderForValue do
                    // not reach this field, and build throws if its seconds is missing.
                    dateTime_ = builderForValue.build();
                    onChanged();
                } else {
                    dateTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            public Builder mergeDateTime(DateTime value) {
                if (dateTimeBuilder_ == null) {
                    // Merges into the current time only if one is set and it is not the shared
                    // default instance; otherwise the value simply replaces it. Example: a current
                    // seconds of 100 merged with a value holding 200 gives 200, while merging a
                    // value without seconds keeps 100.
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            dateTime_ != DateTime.getDefaultInstance()) {
                        dateTime_ =
                                DateTime.newBuilder(dateTime_).mergeFrom(value).buildPartial();
                    } else {
                        dateTime_ = value;
                    }
                    onChanged();
                } else {
                    dateTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            public Builder clearDateTime() {
                if (dateTimeBuilder_ == null) {
                    dateTime_ = DateTime.getDefaultInstance();
                    onChanged();
                } else {
                    dateTimeBuilder_.clear();
                }
                // Any field builder stays attached but empty; the cleared has-bit alone now
                // reports the field absent.
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            public DateTime.Builder getDateTimeBuilder() {
                // Marks date_time present at once, so even an untouched nested builder counts as
                // set, and build then fails on its missing seconds.
                bitField0_ |= 0x00000002;
                onChanged();
                return getDateTimeFieldBuilder().getBuilder();
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            @Override
            public DateTimeOrBuilder getDateTimeOrBuilder() {
                if (dateTimeBuilder_ != null) {
                    // Lets callers read the current nested value without building it, from
                    // whichever holder is active.
                    return dateTimeBuilder_.getMessageOrBuilder();
                } else {
                    return dateTime_;
                }
            }

            /**
             * <code>required .DateTime date_time = 1;</code>
             */
            private SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder>
            getDateTimeFieldBuilder() {
                if (dateTimeBuilder_ == null) {
                    // Created from the current value, with this builder as parent, so edits to the
                    // nested builder mark this one changed.
                    dateTimeBuilder_ = new SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder>(
                            getDateTime(),
                            getParentForChildren(),
                            isClean());
                    // From here on the field builder holds the value; keeping dateTime_ as well
                    // would leave two copies that could drift apart.
                    dateTime_ = null;
                }
                return dateTimeBuilder_;
            }
        }
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Set by the assigner during the static block below.
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;
    private static final Descriptors.Descriptor
            internal_static_DateTime_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_DateTime_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_RtTime_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_RtTime_fieldAccessorTable;

    static {
        // The serialized schema file that the runtime reads into the descriptor. The message types
        // come out in the file's order, which the get(0) and get(1) calls below depend on.
        String[] descriptorData = {
                "\n\023realtime_data.proto\"\033\n\010DateTime\022\017\n\007sec" +
                        "onds\030\001 \002(\r\"9\n\006RtTime\022\034\n\tdate_time\030\001 \002(\0132" +
                        "\t.DateTime\022\021\n\ttime_zone\030\002 \002(\005B$\n\"com.pel" +
                        "menex.ble_module.proto.base"
        };
        // Receives the built root descriptor. Returning null means no extension registry is
        // needed, because the schema declares no extensions.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor from descriptorData with no dependency files. The assigner stores
        // it in descriptor before this call returns, so getDescriptor works in the lines that
        // follow.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        internal_static_DateTime_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Reflection finds getSeconds, hasSeconds and the like from these names, which are matched
        // to the descriptor's fields by position.
        internal_static_DateTime_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_DateTime_descriptor,
                new String[]{"Seconds",});
        internal_static_RtTime_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The names pair with the descriptor's fields by position, so this list must keep the
        // fields' order in the descriptor.
        internal_static_RtTime_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_RtTime_descriptor,
                new String[]{"DateTime", "TimeZone",});
    }
}
