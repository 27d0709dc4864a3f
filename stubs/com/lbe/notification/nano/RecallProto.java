package com.lbe.notification.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the maker's recall-content protocol (protobuf-nano): the request for recall
 * notifications in a language, the contents the server answers with, the ids already shown and
 * how long the answer stays valid.
 */
public final class RecallProto {
    private RecallProto() {
    }

    public static final class NotificationInfo extends MessageNano {
        private static final NotificationInfo[] EMPTY = new NotificationInfo[0];

        public String contentId;
        public String title;
        public String content;
        public String positiveBtn;
        public String negativeBtn;
        public String iconUrl;
        public String[] notificationTemplate;
        public String[] dialogTemplate;
        public int[] mode;
        public String action;
        public String language;
        public String scene;
        public String desc;

        public NotificationInfo() {
            clear();
        }

        public static NotificationInfo[] emptyArray() {
            return EMPTY;
        }

        public NotificationInfo clear() {
            contentId = "";
            title = "";
            content = "";
            positiveBtn = "";
            negativeBtn = "";
            iconUrl = "";
            notificationTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            dialogTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
            mode = WireFormatNano.EMPTY_INT_ARRAY;
            action = "";
            language = "";
            scene = "";
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeString(output, 1, contentId);
            writeString(output, 2, title);
            writeString(output, 3, content);
            writeString(output, 4, positiveBtn);
            writeString(output, 5, negativeBtn);
            writeString(output, 6, iconUrl);
            for (String s : notificationTemplate) if (s != null) output.writeString(7, s);
            for (String s : dialogTemplate) if (s != null) output.writeString(8, s);
            for (int m : mode) output.writeInt32(9, m);
            writeString(output, 10, action);
            writeString(output, 11, language);
            writeString(output, 12, scene);
            writeString(output, 13, desc);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += stringSize(1, contentId) + stringSize(2, title) + stringSize(3, content)
                    + stringSize(4, positiveBtn) + stringSize(5, negativeBtn) + stringSize(6, iconUrl);
            for (String s : notificationTemplate) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(7, s);
            for (String s : dialogTemplate) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(8, s);
            for (int m : mode) size += CodedOutputByteBufferNano.computeInt32Size(9, m);
            size += stringSize(10, action) + stringSize(11, language) + stringSize(12, scene) + stringSize(13, desc);
            return size;
        }

        @Override
        public NotificationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: contentId = input.readString(); break;
                    case 18: title = input.readString(); break;
                    case 26: content = input.readString(); break;
                    case 34: positiveBtn = input.readString(); break;
                    case 42: negativeBtn = input.readString(); break;
                    case 50: iconUrl = input.readString(); break;
                    case 58: notificationTemplate = append(notificationTemplate, input.readString()); break;
                    case 66: dialogTemplate = append(dialogTemplate, input.readString()); break;
                    case 72: mode = append(mode, input.readInt32()); break;
                    case 74: {
                        // packed form of field 9
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) mode = append(mode, input.readInt32());
                        input.popLimit(limit);
                        break;
                    }
                    case 82: action = input.readString(); break;
                    case 90: language = input.readString(); break;
                    case 98: scene = input.readString(); break;
                    case 106: desc = input.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class NotificationRequest extends MessageNano {
        public String languageCode;

        public NotificationRequest() {
            clear();
        }

        public NotificationRequest clear() {
            languageCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeString(output, 1, languageCode);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + stringSize(1, languageCode);
        }

        @Override
        public NotificationRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 10) languageCode = input.readString();
                else if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }

        public static NotificationRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationRequest(), data);
        }
    }

    public static final class NotificationResponse extends MessageNano {
        public NotificationInfo[] notifications;
        public String[] displayedIds;
        public long ttl;

        public NotificationResponse() {
            clear();
        }

        public NotificationResponse clear() {
            notifications = NotificationInfo.emptyArray();
            displayedIds = WireFormatNano.EMPTY_STRING_ARRAY;
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (NotificationInfo n : notifications) if (n != null) output.writeMessage(1, n);
            for (String s : displayedIds) if (s != null) output.writeString(2, s);
            if (ttl != 0L) output.writeInt64(3, ttl);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (NotificationInfo n : notifications) if (n != null) size += CodedOutputByteBufferNano.computeMessageSize(1, n);
            for (String s : displayedIds) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(2, s);
            if (ttl != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, ttl);
            return size;
        }

        @Override
        public NotificationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        NotificationInfo info = new NotificationInfo();
                        input.readMessage(info);
                        NotificationInfo[] grown = new NotificationInfo[notifications.length + 1];
                        System.arraycopy(notifications, 0, grown, 0, notifications.length);
                        grown[notifications.length] = info;
                        notifications = grown;
                        break;
                    }
                    case 18: displayedIds = append(displayedIds, input.readString()); break;
                    case 24: ttl = input.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        public static NotificationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationResponse(), data);
        }
    }

    private static void writeString(CodedOutputByteBufferNano output, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) output.writeString(field, value);
    }

    private static int stringSize(int field, String value) {
        return value != null && !value.isEmpty() ? CodedOutputByteBufferNano.computeStringSize(field, value) : 0;
    }

    private static String[] append(String[] array, String value) {
        String[] grown = new String[array.length + 1];
        System.arraycopy(array, 0, grown, 0, array.length);
        grown[array.length] = value;
        return grown;
    }

    private static int[] append(int[] array, int value) {
        int[] grown = new int[array.length + 1];
        System.arraycopy(array, 0, grown, 0, array.length);
        grown[array.length] = value;
        return grown;
    }
}
