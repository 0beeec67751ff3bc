package com.ixlara.corelibrary.tts;

/**
 * 发音人数据
 */
public class TtsModel {

    public static class ResultBean {

        /**
         * One voice: name is the engine's voice name, nickname the name shown.
         */
        public static class TtsBean {
            private String name;
            private String nickname;
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
