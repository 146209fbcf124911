package com.telmetia.boomoji.character;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;

import java.util.List;

/**
 * The avatar editor and the presenter that loads its feature and store tabs for a gender.
 */
public interface CharacterNewContract {

    interface View extends BaseView {
        void showCharacter(List<CharacterTypeLocalData> tabs);

        void showCharacterFailure();

        void showStore(List<StoreTypeLocalData> list);

        void showStoreFailure();
    }

    abstract class Presenter implements BasePresenter {
        abstract void loadCharacterFromLocal(String gender);

        abstract void loadStoreFromLocal(String gender);
    }
}
