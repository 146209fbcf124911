package com.telmetia.boomoji.coins.Contract;

import com.telmetia.boomoji.coins.model.TreasureBoxModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The coins screen and the presenter that reads the balance and the treasure boxes from the coin
 * server. The presenter hands over the disposable that holds its requests.
 */
public interface CoinsContract {
    interface View {
        void initSuccess(CompositeDisposable mCompositeDisposable);

        void initError(CompositeDisposable mCompositeDisposable);

        void getTreasureBaxSuccess(TreasureBoxModel treasureBoxModel);

        void getTreasureBaxError();

        void openTreasureBaxSuccess();

        void openTreasureBaxError();
    }
}
