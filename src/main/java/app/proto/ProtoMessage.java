/*
 * A protobuf-lite message with one string field (number 1), used as the repeated item type inside
 * ProtoDetailMessage. dynamicMethod dispatches the library's parse, merge and factory operations,
 * and getSerializedSize and writeTo both leave the field off the wire when it is empty.
 */
package app.proto;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessage.Builder> implements MessageLiteOrBuilder {
    public static final ProtoMessage DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Empty by default; an empty value is never written, so a parsed message with no field 1 looks
     * the same as one that sent an empty string.
     */
    public String value_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ProtoMessage.DEFAULT_INSTANCE);
        }

    }

    // 按 MethodToInvoke 的序号分派
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals outside 0 to 7 throw UnsupportedOperationException; cases 0 and 6 both end up
        // returning the shared default instance.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ProtoMessage other = (ProtoMessage) arg1;
                // The visitor receives non-empty as the presence flag on each side and decides
                // which string is kept.
                this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                return this;

            case 2:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean databaseVersionUpdated = false;
                while (!databaseVersionUpdated) {
                    try {
                        try {
                            int s = input.readTag();
                            // Tag 10 is field 1, length-delimited; 0 marks end of input and ends
                            // the loop.
                            if (s != 0) {
                                if (s == 10) {
                                    this.value_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Any other tag is skipped and dropped; a false result (end-group
                                // tag) also stops reading.
                                if (input.skipField(s)) {
                                    continue;
                                }
                            }
                            databaseVersionUpdated = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // I/O errors are rewrapped as InvalidProtocolBufferException inside a
                            // RuntimeException, the same as in ProtoDetailMessage.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case 3:
                // There is no list or nested state to freeze, so this case does nothing.
                return null;
            case 4:
                return new ProtoMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (ProtoMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // The cached size is reused while it is not -1, so the value must not change after the
        // first size call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computeStringSize;
        computeStringSize = 0;
        if (!this.value_.isEmpty()) {
            // Tag byte plus length byte plus UTF-8 bytes: "hi" gives 1 + 1 + 2 = 4, and an empty
            // value gives 0.
            computeStringSize = 0 + CodedOutputStream.computeStringSize(1, this.value_);
        }
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.value_.isEmpty()) {
            output.writeString(1, this.value_);
        }
    }

    static {
        // Frozen at class load so builders and parsers always start from an immutable empty
        // instance.
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
