/*
 * Holds a protobuf-nano message with an FCM token, a Firebase app instance id and a time-zone
 * offset. Fields left at their defaults ("" or 0) are left out when writing and sizing. When
 * reading, tags other than the three fields are skipped.
 */
package fcm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the maker's client-info message (protobuf-nano, same family as
 * com.lbe.fcm.nano.FcmProto): the FCM token, the Firebase app instance id and the time-zone offset
 * in minutes.
 */
public final class Fcm {
    private Fcm() {
    }

    public static final class UpdateClientInfoRequest extends MessageNano {
        public String fcmToken;
        public String firebaseAppInstanceId;
        public long timeZone;

        public UpdateClientInfoRequest() {
            clear();
        }

        public UpdateClientInfoRequest clear() {
            fcmToken = "";
            firebaseAppInstanceId = "";
            timeZone = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fcmToken.isEmpty()) output.writeString(1, fcmToken);
            if (!firebaseAppInstanceId.isEmpty()) output.writeString(2, firebaseAppInstanceId);
            if (timeZone != 0L) output.writeInt64(3, timeZone);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!fcmToken.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, fcmToken);
            if (!firebaseAppInstanceId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, firebaseAppInstanceId);
            if (timeZone != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, timeZone);
            return size;
        }

        @Override
        public UpdateClientInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        fcmToken = input.readString();
                        break;
                    case 18:
                        firebaseAppInstanceId = input.readString();
                        break;
                    case 24:
                        timeZone = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
