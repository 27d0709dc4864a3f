package com.lbe.fcm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the maker's FCM protocol messages (protobuf-nano): the FCM token sent to the
 * app's server, and its (empty) reply.
 */
public final class FcmProto {
    private FcmProto() {
    }

    public static final class FcmTokenRequest extends MessageNano {
        public String token;

        public FcmTokenRequest() {
            clear();
        }

        public FcmTokenRequest clear() {
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!token.isEmpty()) output.writeString(1, token);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!token.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, token);
            return size;
        }

        @Override
        public FcmTokenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 10) token = input.readString();
                else if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }

    public static final class FcmTokenResponse extends MessageNano {
        public FcmTokenResponse() {
            cachedSize = -1;
        }

        @Override
        public FcmTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
    }
}
