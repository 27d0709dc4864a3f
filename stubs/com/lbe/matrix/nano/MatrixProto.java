package com.lbe.matrix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the maker's Matrix protocol messages (protobuf-nano). HttpProtoResponse is the
 * plain reply of a call that returns no data: a status code and a message.
 */
public final class MatrixProto {
    private MatrixProto() {
    }

    public static final class HttpProtoResponse extends MessageNano {
        public int code;
        public String message;

        public HttpProtoResponse() {
            clear();
        }

        public HttpProtoResponse clear() {
            code = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            if (!message.isEmpty()) output.writeString(2, message);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (!message.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, message);
            return size;
        }

        @Override
        public HttpProtoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    case 18:
                        message = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
