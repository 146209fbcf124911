package com.telmetia.boomoji.coins.tiger;

import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;

/**
 * The lucky slot screen and the presenter that asks the coin server about today's spin.
 */
public interface BoomojiTigerConstact {
    interface View {
        /**
         * b: the server answered. isTomorrow: today's spin is already collected.
         */
        void checkIsTiger(boolean b, boolean isTomorrow);

        /**
         * The server has added the spin's coins.
         */
        void showLuckBoocoins(LuckBoocoinBean s);

        void showError(Throwable throwable);
    }
}
