/*
 * Two protobuf-lite message classes in this package work together: this message holds twelve
 * scalar fields (string, int64, int32) and a repeated list of ProtoMessage items. dynamicMethod is
 * the library's single entry point for parsing, merging, freezing and creating instances and
 * parsers. getSerializedSize and writeTo must visit the same fields in the same order with the
 * same skip rules, because the library sizes the output buffer from the first and fills it with
 * the second. Fields equal to their default (empty string, zero) are left off the wire, which
 * makes empty and absent indistinguishable.
 */
package app.proto;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoDetailMessage extends GeneratedMessageLite<ProtoDetailMessage, ProtoDetailMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty instance; builders start from it, and it is what parsing and the
     * default cases return.
     */
    public static final ProtoDetailMessage DEFAULT_INSTANCE;
    /**
     * volatile so that the lock-free first read in the parser case sees a fully built parser
     * published by another thread.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public String author_ = "";
    public long endTime_;
    public String icon_ = "";
    public String category_ = "";
    public String description_ = "";
    /**
     * Starts as the shared empty immutable list; it is replaced with a mutable copy only on the
     * first parsed item.
     */
    public Internal.ProtobufList<ProtoMessage> items_ = GeneratedMessageLite.emptyProtobufList();
    public int status_;
    public long startTime_;
    public String subtitle_ = "";
    public String thumbnail_ = "";
    public long timestamp_;
    public String title_ = "";
    public String url_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoDetailMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ProtoDetailMessage.DEFAULT_INSTANCE);
        }

    }

    // 按 MethodToInvoke 的序号分派
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Each ordinal picks one library operation; any value outside 0 to 7 throws
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // Merge step: for every field the visitor gets a presence flag and value from both
                // messages, with presence meaning a non-empty string or a non-zero number, and its
                // result overwrites this message's field.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ProtoDetailMessage other = (ProtoDetailMessage) arg1;
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                this.endTime_ = visitor.visitLong(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                this.thumbnail_ = visitor.visitString(!this.thumbnail_.isEmpty(), this.thumbnail_, !other.thumbnail_.isEmpty(), other.thumbnail_);
                this.icon_ = visitor.visitString(!this.icon_.isEmpty(), this.icon_, !other.icon_.isEmpty(), other.icon_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                // The item lists are combined by the visitor rather than field by field, so
                // repeated items are handled as a whole list.
                this.items_ = visitor.visitList(this.items_, other.items_);
                return this;

            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean databaseVersionUpdated = false;
                // Reads tag after tag until the end of input or an end-group tag; each known field
                // uses continue to keep looping, and only the break paths reach the line that
                // stops it.
                while (!databaseVersionUpdated) {
                    try {
                        try {
                            // A tag is the field number shifted left three bits plus the wire
                            // type, for example 10 is field 1 with type 2 (length-delimited) and
                            // 24 is field 3 with type 0 (varint).
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // A tag of 0 means the input is exhausted, so the loop ends.
                                    break;

                                case 10:
                                    // A scalar field that appears twice keeps the last value read;
                                    // strings must be valid UTF-8 or parsing fails.
                                    this.title_ = input.readStringRequireUtf8();
                                    continue;

                                case 18:
                                    this.subtitle_ = input.readStringRequireUtf8();
                                    continue;

                                case 24:
                                    this.timestamp_ = input.readInt64();
                                    continue;

                                case 34:
                                    this.url_ = input.readStringRequireUtf8();
                                    continue;

                                case 40:
                                    this.startTime_ = input.readInt64();
                                    continue;

                                case 48:
                                    this.endTime_ = input.readInt64();
                                    continue;

                                case 58:
                                    this.author_ = input.readStringRequireUtf8();
                                    continue;

                                case 66:
                                    this.thumbnail_ = input.readStringRequireUtf8();
                                    continue;

                                case 74:
                                    this.icon_ = input.readStringRequireUtf8();
                                    continue;

                                case 82:
                                    this.category_ = input.readStringRequireUtf8();
                                    continue;

                                case 90:
                                    this.description_ = input.readStringRequireUtf8();
                                    continue;

                                case 96:
                                    this.status_ = input.readInt32();
                                    continue;

                                case 106:
                                    // The list may still be the shared immutable default, so it is
                                    // copied into a mutable list before the first add; later adds
                                    // reuse that copy.
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                    }
                                    // Tag 106 is field 13 with type 2; every occurrence appends
                                    // one parsed ProtoMessage, so items keep their order on the
                                    // wire.
                                    this.items_.add(input.readMessage(ProtoMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                    continue;

                                default:
                                    // Unknown fields are skipped and dropped; skipField returns
                                    // false on an end-group tag, which ends parsing like tag 0.
                                    if (!input.skipField(tag)) {
                                        break;
                                    }
                                    continue;
                            }
                            databaseVersionUpdated = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures leave as unchecked exceptions, and plain I/O errors
                            // are first wrapped as InvalidProtocolBufferException so callers see
                            // one error type inside.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case 3:
                // Freezes the item list after parsing or building so that later adds fail; scalar
                // fields need no freezing.
                this.items_.makeImmutable();
                return null;
            case 4:
                return new ProtoDetailMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking builds the parser once; the inner check stops two threads
                // that both saw null from each creating one.
                if (PARSER == null) {
                    synchronized (ProtoDetailMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing and the default-instance case both fall through to here; the parse path's return
        // value is the shared default, not this message.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed, so it
        // stays correct only while fields are not changed after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        if (!this.title_.isEmpty()) {
            // Each present string costs tag plus length prefix plus UTF-8 bytes, for example a
            // title of "ab" adds 1 + 1 + 2 = 4 bytes.
            i = 0 + CodedOutputStream.computeStringSize(1, this.title_);
        }
        if (!this.subtitle_.isEmpty()) {
            String str = this.subtitle_;
            i += CodedOutputStream.computeStringSize(2, str);
        }
        long j = this.timestamp_;
        if (j != 0) {
            // int64 values are varints, so a negative timestamp always costs ten bytes plus the
            // tag.
            i += CodedOutputStream.computeInt64Size(3, j);
        }
        if (!this.url_.isEmpty()) {
            String str2 = this.url_;
            i += CodedOutputStream.computeStringSize(4, str2);
        }
        long j2 = this.startTime_;
        if (j2 != 0) {
            i += CodedOutputStream.computeInt64Size(5, j2);
        }
        long j3 = this.endTime_;
        if (j3 != 0) {
            i += CodedOutputStream.computeInt64Size(6, j3);
        }
        if (!this.author_.isEmpty()) {
            String str3 = this.author_;
            i += CodedOutputStream.computeStringSize(7, str3);
        }
        if (!this.thumbnail_.isEmpty()) {
            String str4 = this.thumbnail_;
            i += CodedOutputStream.computeStringSize(8, str4);
        }
        if (!this.icon_.isEmpty()) {
            String str5 = this.icon_;
            i += CodedOutputStream.computeStringSize(9, str5);
        }
        if (!this.category_.isEmpty()) {
            String str6 = this.category_;
            i += CodedOutputStream.computeStringSize(10, str6);
        }
        if (!this.description_.isEmpty()) {
            String str7 = this.description_;
            i += CodedOutputStream.computeStringSize(11, str7);
        }
        int i2 = this.status_;
        if (i2 != 0) {
            i += CodedOutputStream.computeInt32Size(12, i2);
        }
        // Each item costs its tag, its length prefix and its own serialized size, which is
        // memoized inside the item.
        for (int i3 = 0; i3 < this.items_.size(); i3++) {
            ProtoMessage item = this.items_.get(i3);
            int h = CodedOutputStream.computeMessageSize(13, item);
            i += h;
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order 1 to 13 with the same empty and zero checks as
        // getSerializedSize, so the written byte count matches the computed size.
        if (!this.title_.isEmpty()) {
            String str = this.title_;
            output.writeString(1, str);
        }
        if (!this.subtitle_.isEmpty()) {
            String str2 = this.subtitle_;
            output.writeString(2, str2);
        }
        long j = this.timestamp_;
        if (j != 0) {
            output.writeInt64(3, j);
        }
        if (!this.url_.isEmpty()) {
            String str3 = this.url_;
            output.writeString(4, str3);
        }
        long j2 = this.startTime_;
        if (j2 != 0) {
            output.writeInt64(5, j2);
        }
        long j3 = this.endTime_;
        if (j3 != 0) {
            output.writeInt64(6, j3);
        }
        if (!this.author_.isEmpty()) {
            String str4 = this.author_;
            output.writeString(7, str4);
        }
        if (!this.thumbnail_.isEmpty()) {
            String str5 = this.thumbnail_;
            output.writeString(8, str5);
        }
        if (!this.icon_.isEmpty()) {
            String str6 = this.icon_;
            output.writeString(9, str6);
        }
        if (!this.category_.isEmpty()) {
            String str7 = this.category_;
            output.writeString(10, str7);
        }
        if (!this.description_.isEmpty()) {
            String str8 = this.description_;
            output.writeString(11, str8);
        }
        int i = this.status_;
        if (i != 0) {
            output.writeInt32(12, i);
        }
        // Items are written last, in list order, each as a length-delimited field 13.
        for (int i2 = 0; i2 < this.items_.size(); i2++) {
            ProtoMessage item = this.items_.get(i2);
            output.writeMessage(13, item);
        }
    }

    static {
        // The default instance is frozen at class load, before any Builder or parser can use it.
        ProtoDetailMessage defaultInstance = new ProtoDetailMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
