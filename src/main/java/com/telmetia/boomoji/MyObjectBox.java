/*
 * Defines the schema of the on-device ObjectBox store and returns a store builder already loaded
 * with it. getModel declares 30 entities. Each gets an entity id and uid pair, a
 * highest-property-id pair, and a list of properties, each with a type code, an id, a uid and
 * optional flags. getModel then records the highest entity, index and relation ids and serializes
 * everything to a byte array. builder hands that array to a new BoxStoreBuilder and registers the
 * generated entity-info instance for the same 30 entities, in the same order. The class holds no
 * state, and each call builds the model again from scratch.
 */
package com.telmetia.boomoji;

import com.telmetia.boomoji.Friends.friendhome.FriendGreeting_;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.discover.game.model.TabGameModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel_;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel_;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory_;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo_;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel_;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData_;
import com.telmetia.boomoji.home.model.ProductModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.AppModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox store with the model of all entities of the app.
 */
public class MyObjectBox {

    /**
     * Returns a builder that already holds the full schema and every entity binding, so the caller
     * only adds store options and calls build. Each call makes a new model array and a new
     * BoxStoreBuilder, so two calls share nothing.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes must exist before any entity is registered, because the builder is
        // constructed from them. getModel runs once per builder() call, and its array goes
        // straight into the constructor.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Thirty registrations follow, one for each entity that getModel declares, in the same
        // order, each passing the static __INSTANCE of the generated underscore class. Adding or
        // removing an entity needs a matching change both here and in getModel, because the schema
        // bytes and these bindings describe the same set of types.
        builder.entity(HomeResTypeLocalData_.__INSTANCE);
        builder.entity(HomeResInfoLocalData_.__INSTANCE);
        builder.entity(HomeResItemModel_.__INSTANCE);
        builder.entity(HomeDesignTypeModel_.__INSTANCE);
        builder.entity(ProductModel_.__INSTANCE);
        builder.entity(PhotoBoothModel_.__INSTANCE);
        builder.entity(PhotoBoothTypeModel_.__INSTANCE);
        builder.entity(PhotoBoothItemModel_.__INSTANCE);
        builder.entity(TabGameModel_.__INSTANCE);
        builder.entity(StickerModel_.__INSTANCE);
        builder.entity(ThreatTypeLocalData_.__INSTANCE);
        builder.entity(ThreaterInfoLocalData_.__INSTANCE);
        builder.entity(VrFilmModel_.__INSTANCE);
        builder.entity(GreetingInfo_.__INSTANCE);
        builder.entity(GreetingCategory_.__INSTANCE);
        builder.entity(ActivityModel_.__INSTANCE);
        builder.entity(RecentInfo_.__INSTANCE);
        builder.entity(StoreLocalData_.__INSTANCE);
        builder.entity(CharacterTypeLocalData_.__INSTANCE);
        builder.entity(CharacterLocalData_.__INSTANCE);
        builder.entity(StoreTypeLocalData_.__INSTANCE);
        builder.entity(StoreSubTypeLocalData_.__INSTANCE);
        builder.entity(CharacterSubTypeLocalData_.__INSTANCE);
        builder.entity(SessionModel_.__INSTANCE);
        builder.entity(DeviceModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        builder.entity(StatisticsModel_.__INSTANCE);
        builder.entity(AppModel_.__INSTANCE);
        builder.entity(ProfileModel_.__INSTANCE);
        builder.entity(FriendGreeting_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the serialized schema. It opens one ModelBuilder, records the highest ids, declares
     * each entity between an entity call and entityDone, and returns modelBuilder.build(). One
     * EntityBuilder variable is reassigned for every entity, so each block must end with
     * entityDone before the next entity call.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in the model is 39, and this pair repeats exactly the id and uid
        // that ProductModel declares further down. A new entity would take id 40 with a fresh uid,
        // and this call would then carry that same new pair.
        modelBuilder.lastEntityId(39, 655791820380533020L);
        // Index ids are counted separately from entity and property ids. The only indexes here are
        // on the four link properties of StatisticsModel, numbered 1 to 4, and this pair is the
        // one given to the last of them, userModelToOneId.
        modelBuilder.lastIndexId(4, 7613986102269067273L);
        // A zero id with a zero uid records that no standalone relation is declared. The links in
        // StatisticsModel are relation-typed properties and use index ids instead.
        modelBuilder.lastRelationId(0, 0L);

        // HomeResTypeLocalData
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeResTypeLocalData");
        // Each id call pairs a small entity id with a long uid, here 35. lastPropertyId gives the
        // highest property id the entity holds. Here it repeats the pair of categoryType, whose
        // ids run 1 to 14 in declaration order.
        entityBuilder.id(35, 1847748166428719629L).lastPropertyId(14, 8406457986576440349L);
        // All 30 entities set entity flag value 1 right after their id call, so a new block
        // modelled on any of them keeps the same setting.
        entityBuilder.flags(1);
        // Property types used in this file: 1 boolean, 5 int, 6 long, 7 float, 8 double, 9 string,
        // 11 relation. Flags 1 marks the long key property as the id; the native store refuses an
        // id that also carries the not-null flag 4. Every entity has exactly one such key.
        entityBuilder.property("id", 6).id(1, 2613042013935052770L).flags(1);
        // This is the first scalar property, an int carrying flag 4. Every int, long, float,
        // double and boolean property in this method that is not a key carries flag 4, and no
        // string property carries a flag. Apart from the StatisticsModel link properties, strings
        // are therefore the only columns without the not-null flag.
        entityBuilder.property("u3dType", 5).id(2, 774130629453855072L).flags(4);
        entityBuilder.property("uid", 9).id(3, 853064030431818588L);
        entityBuilder.property("resId", 9).id(4, 7366062347246230428L);
        entityBuilder.property("normalIcon", 9).id(5, 8913279369543449840L);
        // visible is an int here, but GreetingInfo, RecentInfo and FriendGreeting declare a
        // property of the same name as boolean type 1. A shared name does not mean a shared type,
        // so check the type code before copying a property from one block to another.
        entityBuilder.property("visible", 5).id(6, 1606988360331347103L).flags(4);
        entityBuilder.property("gender", 9).id(7, 527169328293821833L);
        entityBuilder.property("extraInfo", 9).id(8, 8851028573273835313L);
        entityBuilder.property("activeId", 9).id(9, 5542927379381073393L);
        entityBuilder.property("pressedIcon", 9).id(10, 5692151059086412382L);
        entityBuilder.property("order", 5).id(11, 1956811694616998412L).flags(4);
        entityBuilder.property("name", 9).id(12, 8658790121229695464L);
        entityBuilder.property("activeName", 9).id(13, 8951737042730347290L);
        // categoryType is an int here and in GreetingCategory, a long in HomeDesignTypeModel, and
        // a string in ThreatTypeLocalData and the character and store type entities. Code that
        // treats this field as one type across entities will not fit all of them.
        entityBuilder.property("categoryType", 5).id(14, 8406457986576440349L).flags(4);
        entityBuilder.entityDone();

        // HomeResInfoLocalData
        entityBuilder = modelBuilder.entity("HomeResInfoLocalData");
        // Entity id 36. lastPropertyId 26 matches productStatus, the last property declared in
        // this block.
        entityBuilder.id(36, 8619017623532225927L).lastPropertyId(26, 7116144291857603441L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6713615845764044256L).flags(1);
        entityBuilder.property("isDefault", 5).id(2, 939840941413821101L).flags(4);
        entityBuilder.property("size", 5).id(3, 8789719365210030953L).flags(4);
        entityBuilder.property("visible", 5).id(4, 3538538862694761006L).flags(4);
        entityBuilder.property("gender", 9).id(5, 3323675756475788502L);
        entityBuilder.property("resId", 9).id(6, 2000468663086476611L);
        entityBuilder.property("resName", 9).id(7, 7254755718212702269L);
        entityBuilder.property("iconUrl", 9).id(8, 1542009632060687070L);
        entityBuilder.property("lastAppVersion", 9).id(9, 3139490993003462895L);
        entityBuilder.property("extraInfo", 9).id(10, 8407305479406118280L);
        entityBuilder.property("uid", 9).id(11, 3821265371271620598L);
        entityBuilder.property("order", 5).id(12, 4648235266000903736L).flags(4);
        entityBuilder.property("resVersion", 9).id(13, 8548359237681487161L);
        entityBuilder.property("showName", 9).id(14, 6588763372920373882L);
        entityBuilder.property("lockType", 5).id(15, 2207951807387826423L).flags(4);
        entityBuilder.property("lockStatus", 5).id(16, 4083668185145338856L).flags(4);
        // homeResInfoTypeUid is a plain nullable string with no relation type and no index, so
        // nothing in the schema ties it to another entity.
        entityBuilder.property("homeResInfoTypeUid", 9).id(17, 1573115483389867251L);
        // price is a long and discount is a float (type 7), and both are not-null. StoreLocalData
        // and CharacterLocalData use the same pair of types for these two names.
        entityBuilder.property("price", 6).id(18, 105623346912868185L).flags(4);
        entityBuilder.property("discount", 7).id(19, 4666772035161822777L).flags(4);
        // Property ids do not follow declaration order here. resFormat has id 24 but comes before
        // temp1 (20), and firstSequencePath (25) sits among 21 to 23. The store matches columns by
        // id and uid, not by position, so moving a line keeps the mapping, but changing an id or
        // uid does not.
        entityBuilder.property("resFormat", 9).id(24, 1920484559941880847L);
        entityBuilder.property("temp1", 9).id(20, 1143798951077058760L);
        entityBuilder.property("localPath", 9).id(21, 5505912276453856407L);
        entityBuilder.property("localZipPath", 9).id(22, 5518845569165393690L);
        entityBuilder.property("firstSequencePath", 9).id(25, 2393369437472952805L);
        entityBuilder.property("status", 5).id(23, 3982901623366972178L).flags(4);
        entityBuilder.property("productStatus", 5).id(26, 7116144291857603441L).flags(4);
        entityBuilder.entityDone();

        // HomeResItemModel
        entityBuilder = modelBuilder.entity("HomeResItemModel");
        // Entity id 15. lastPropertyId 28 repeats the pair of lastSupAppVersion. The declared
        // property ids are 1 to 25, 27 and 28, so 26 appears nowhere, and a new property here goes
        // above 28 instead of filling that gap.
        entityBuilder.id(15, 1641714998709725241L).lastPropertyId(28, 1854493766783781269L);
        entityBuilder.flags(1);
        // The key of this entity is homeResId, a long with flag 1, while the property named id is
        // an ordinary string. PhotoBoothModel, PhotoBoothItemModel, VrFilmModel and ProfileModel
        // use the same layout, so in those entities the name id does not denote the object key.
        entityBuilder.property("homeResId", 6).id(1, 6155957018207602737L).flags(1);
        entityBuilder.property("id", 9).id(2, 6683596775143324431L);
        entityBuilder.property("downloadUrl", 9).id(3, 4835957175512845835L);
        entityBuilder.property("showName", 9).id(4, 2803830069305636400L);
        entityBuilder.property("resId", 9).id(5, 682463643493611014L);
        entityBuilder.property("resVersion", 5).id(6, 8713454493644091825L).flags(4);
        entityBuilder.property("sex", 5).id(7, 3186461501194098542L).flags(4);
        entityBuilder.property("resName", 9).id(8, 769984081125566777L);
        // size here is a long with id 27. HomeResInfoLocalData, ThreaterInfoLocalData,
        // StoreLocalData and CharacterLocalData store their size as an int.
        entityBuilder.property("size", 6).id(27, 8447053732258740691L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(28, 1854493766783781269L);
        entityBuilder.property("extraInfo", 9).id(9, 7549623435165200202L);
        // order is a long here and in the design type, photo booth, sticker, VR film and profile
        // blocks. In the local-data, game and greeting blocks it is an int.
        entityBuilder.property("order", 6).id(10, 7759712871826413974L).flags(4);
        entityBuilder.property("lock_type", 5).id(11, 7278057430258543625L).flags(4);
        entityBuilder.property("lock_status", 5).id(12, 6333710105704142045L).flags(4);
        entityBuilder.property("iconUrl", 9).id(13, 1958917843506392534L);
        entityBuilder.property("type", 9).id(14, 2831895733659889565L);
        entityBuilder.property("localPath", 9).id(15, 8969747756049363376L);
        entityBuilder.property("localZipPath", 9).id(16, 8531213374266972428L);
        entityBuilder.property("localGifPath", 9).id(17, 5233625910230861653L);
        entityBuilder.property("localSequencePath", 9).id(18, 1979251365048140077L);
        entityBuilder.property("firstSequencePath", 9).id(19, 1905514177150676409L);
        entityBuilder.property("temp1", 9).id(20, 366650179863751934L);
        entityBuilder.property("temp2", 9).id(21, 2279094545408997529L);
        entityBuilder.property("temp3", 9).id(22, 1023114036080019723L);
        entityBuilder.property("temp4", 9).id(23, 2066749228930732113L);
        entityBuilder.property("temp5", 9).id(24, 5787800900383161424L);
        entityBuilder.property("status", 5).id(25, 7542216493722328963L).flags(4);
        entityBuilder.entityDone();

        // HomeDesignTypeModel
        entityBuilder = modelBuilder.entity("HomeDesignTypeModel");
        // Entity id 16. lastPropertyId 10 matches activeId, which is declared fourth, so the
        // highest id is not always on the last line of a block.
        entityBuilder.id(16, 4031972523752970883L).lastPropertyId(10, 4781210887922754432L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3962313004218381490L).flags(1);
        entityBuilder.property("typeId", 9).id(2, 4039807406006245924L);
        entityBuilder.property("name", 9).id(3, 6305880792765142120L);
        entityBuilder.property("activeId", 9).id(10, 4781210887922754432L);
        entityBuilder.property("categoryType", 6).id(4, 9216153101599104696L).flags(4);
        entityBuilder.property("activeName", 9).id(5, 4853386450801276705L);
        entityBuilder.property("normalImgUrl", 9).id(6, 743229366444536938L);
        entityBuilder.property("pressImgUrl", 9).id(7, 7395278952120498134L);
        entityBuilder.property("order", 6).id(8, 7481037960884809446L).flags(4);
        entityBuilder.property("extraInfo", 9).id(9, 2024555554771333387L);
        entityBuilder.entityDone();

        // ProductModel
        entityBuilder = modelBuilder.entity("ProductModel");
        // Entity id 39 is the highest in the model, and its pair is the one recorded by
        // lastEntityId at the top of this method. lastPropertyId 5 matches gender, the last of
        // five contiguous property ids.
        entityBuilder.id(39, 655791820380533020L).lastPropertyId(5, 2216482912728401032L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6355771591510298433L).flags(1);
        entityBuilder.property("resName", 9).id(2, 3432661995051082576L);
        // resType is the only int here and, apart from the key, the only not-null column. The
        // three strings may be null.
        entityBuilder.property("resType", 5).id(3, 3070376957342892663L).flags(4);
        entityBuilder.property("resVersion", 9).id(4, 567157383208376973L);
        entityBuilder.property("gender", 9).id(5, 2216482912728401032L);
        entityBuilder.entityDone();

        // PhotoBoothModel
        entityBuilder = modelBuilder.entity("PhotoBoothModel");
        // Entity id 14. lastPropertyId is 29, but the highest property id declared in this block
        // is 28 (configFile), and no property here has the recorded uid. The recorded maximum can
        // sit above every present id, so a new property still starts above 29.
        entityBuilder.id(14, 4093984805282274902L).lastPropertyId(29, 2757615824139291981L);
        entityBuilder.flags(1);
        // The key is photoboothmodelId. Declaration order and id order differ widely in this block
        // (order 12, extraInfo 11, lock_type 13, showName 4), so find a property by its id call,
        // not by its position, when editing.
        entityBuilder.property("photoboothmodelId", 6).id(1, 4918586562288772158L).flags(1);
        entityBuilder.property("id", 9).id(2, 5487814962550688775L);
        entityBuilder.property("order", 6).id(12, 7430422966911437017L).flags(4);
        entityBuilder.property("extraInfo", 9).id(11, 2198063271273974282L);
        entityBuilder.property("lock_type", 5).id(13, 3285559256638434318L).flags(4);
        entityBuilder.property("showName", 9).id(4, 5913025801127528679L);
        entityBuilder.property("lastSupAppVersion", 9).id(10, 3195180878722822671L);
        entityBuilder.property("iconUrl", 9).id(14, 1947049227142544040L);
        // category (a not-null long with id 27) and configFile (a string with id 28) carry the two
        // highest property ids actually declared in this block.
        entityBuilder.property("category", 6).id(27, 2452802451482781575L).flags(4);
        entityBuilder.property("configFile", 9).id(28, 8813541896526727173L);
        entityBuilder.property("resId", 9).id(5, 785203170645226731L);
        entityBuilder.property("resVersion", 5).id(6, 4219093053826180539L).flags(4);
        entityBuilder.property("sex", 5).id(7, 8461750734531243857L).flags(4);
        entityBuilder.property("downloadUrl", 9).id(3, 5916207821613469855L);
        entityBuilder.property("resName", 9).id(8, 548111781594373756L);
        entityBuilder.property("size", 6).id(9, 6693344567664806292L).flags(4);
        entityBuilder.property("type", 9).id(15, 9178478167288227850L);
        entityBuilder.property("localPath", 9).id(16, 1875525752025195020L);
        entityBuilder.property("localZipPath", 9).id(17, 2334174759468584797L);
        entityBuilder.property("localGifPath", 9).id(18, 8821728952428426537L);
        entityBuilder.property("localSequencePath", 9).id(19, 6719394441385183073L);
        entityBuilder.property("firstSequencePath", 9).id(20, 9115082000233982836L);
        entityBuilder.property("temp1", 9).id(21, 2615549581010227662L);
        entityBuilder.property("temp2", 9).id(22, 8894223092268559436L);
        entityBuilder.property("temp3", 9).id(23, 372230756350131112L);
        entityBuilder.property("temp4", 9).id(24, 6189189440940168235L);
        entityBuilder.property("temp5", 9).id(25, 6346019162684182155L);
        entityBuilder.property("status", 5).id(26, 3828909602694511387L).flags(4);
        entityBuilder.entityDone();

        // PhotoBoothTypeModel
        entityBuilder = modelBuilder.entity("PhotoBoothTypeModel");
        // Entity id 13. It has eight properties with ids 1 to 8 in order, and lastPropertyId
        // matches sex, the eighth.
        entityBuilder.id(13, 2945890225277440302L).lastPropertyId(8, 4306935905192829197L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2864920841067685452L).flags(1);
        entityBuilder.property("typeId", 9).id(2, 2090228600496676079L);
        entityBuilder.property("type", 9).id(3, 6177795720150106487L);
        entityBuilder.property("normalImgUrl", 9).id(4, 7555344716731683978L);
        entityBuilder.property("pressImgUrl", 9).id(5, 5497964949328705445L);
        entityBuilder.property("order", 6).id(6, 3173107201096705820L).flags(4);
        entityBuilder.property("extraInfo", 9).id(7, 8685279172100391514L);
        entityBuilder.property("sex", 5).id(8, 4306935905192829197L).flags(4);
        entityBuilder.entityDone();

        // PhotoBoothItemModel
        entityBuilder = modelBuilder.entity("PhotoBoothItemModel");
        // Entity id 12. lastPropertyId 26 matches sex, which is declared seventh while ids 7 to 25
        // follow it, so status (25) on the last line is not the highest id.
        entityBuilder.id(12, 5522400392931320733L).lastPropertyId(26, 4078554602747365693L);
        entityBuilder.flags(1);
        // The key is photoboothId. The string property named id is a separate column with no key
        // role.
        entityBuilder.property("photoboothId", 6).id(1, 344622488028411101L).flags(1);
        entityBuilder.property("id", 9).id(2, 5684563139640582599L);
        entityBuilder.property("downloadUrl", 9).id(3, 4907848815279151820L);
        entityBuilder.property("showName", 9).id(4, 6267661055428680609L);
        entityBuilder.property("resId", 9).id(5, 760524076351173186L);
        entityBuilder.property("resVersion", 5).id(6, 6556285225858526683L).flags(4);
        entityBuilder.property("sex", 5).id(26, 4078554602747365693L).flags(4);
        entityBuilder.property("resName", 9).id(7, 2956329592178273974L);
        entityBuilder.property("size", 6).id(8, 1529062476658851204L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(9, 2904631262987242830L);
        entityBuilder.property("extraInfo", 9).id(10, 5456268593600513082L);
        entityBuilder.property("order", 6).id(11, 4424869932597213543L).flags(4);
        entityBuilder.property("lock_type", 5).id(12, 2134721150201796119L).flags(4);
        entityBuilder.property("iconUrl", 9).id(13, 510193751866707357L);
        entityBuilder.property("type", 9).id(14, 3087142171526490334L);
        entityBuilder.property("localPath", 9).id(15, 8076604080887227454L);
        entityBuilder.property("localZipPath", 9).id(16, 1251154981679942478L);
        entityBuilder.property("localGifPath", 9).id(17, 1988010442840674155L);
        entityBuilder.property("localSequencePath", 9).id(18, 2729135853572390253L);
        entityBuilder.property("firstSequencePath", 9).id(19, 4802138589672058636L);
        entityBuilder.property("temp1", 9).id(20, 6070301852285282987L);
        entityBuilder.property("temp2", 9).id(21, 7273497026203971844L);
        entityBuilder.property("temp3", 9).id(22, 7899738768599263074L);
        entityBuilder.property("temp4", 9).id(23, 4576383237202634313L);
        entityBuilder.property("temp5", 9).id(24, 4454767476531698989L);
        entityBuilder.property("status", 5).id(25, 1009174537851469289L).flags(4);
        entityBuilder.entityDone();

        // TabGameModel
        entityBuilder = modelBuilder.entity("TabGameModel");
        // Entity id 37. lastPropertyId 21 matches android_bd_zip, and circleIcon has id 16 but is
        // declared before ids 13 to 15.
        entityBuilder.id(37, 4681070184054660805L).lastPropertyId(21, 6319783397887005134L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6181681592300412730L).flags(1);
        entityBuilder.property("uid", 9).id(2, 6888894284972752199L);
        entityBuilder.property("gameId", 9).id(3, 8872989934037004182L);
        entityBuilder.property("gameName", 9).id(4, 1669640117080978295L);
        entityBuilder.property("gameType", 9).id(5, 2961273785365154538L);
        entityBuilder.property("icon", 9).id(6, 4184220668960513473L);
        entityBuilder.property("bdZip", 9).id(7, 6041693106795804567L);
        entityBuilder.property("h5Zip", 9).id(8, 1823517138800479249L);
        // resVersion is a not-null int, but android_res_version, android_bd_size and is_landscape
        // further down are nullable strings. Their values have to be parsed before any numeric or
        // boolean use.
        entityBuilder.property("resVersion", 5).id(9, 7159509195494609262L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(10, 3817675252198126252L);
        entityBuilder.property("status", 5).id(11, 6564878399357124819L).flags(4);
        entityBuilder.property("order", 5).id(12, 6967528686422084024L).flags(4);
        entityBuilder.property("circleIcon", 9).id(16, 1967974560120049316L);
        entityBuilder.property("bd_md5", 9).id(13, 3046113281599477875L);
        entityBuilder.property("h5_md5", 9).id(14, 8106994065629452715L);
        entityBuilder.property("is_landscape", 9).id(15, 8451903313391662900L);
        entityBuilder.property("android_bd_size", 9).id(17, 7597249836981968107L);
        entityBuilder.property("android_bd_md5", 9).id(18, 7729115997078080675L);
        entityBuilder.property("android_res_version", 9).id(19, 8874465882995915903L);
        entityBuilder.property("android_last_app_version", 9).id(20, 3663271602124892892L);
        entityBuilder.property("android_bd_zip", 9).id(21, 6319783397887005134L);
        entityBuilder.entityDone();

        // StickerModel
        entityBuilder = modelBuilder.entity("StickerModel");
        // Entity id 10. lastPropertyId 21 matches lock_type, which is declared mid-block, and
        // resId (19) and showOrder (20) are also out of id order.
        entityBuilder.id(10, 2309494891654641372L).lastPropertyId(21, 1315362738930345910L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2098017765476941811L).flags(1);
        entityBuilder.property("stickerId", 9).id(2, 651005461324499418L);
        entityBuilder.property("resId", 9).id(19, 8563067877605751624L);
        entityBuilder.property("downloadUrl", 9).id(3, 6688197404054268909L);
        entityBuilder.property("showName", 9).id(4, 8084607581324822152L);
        entityBuilder.property("sex", 5).id(5, 1609847713031976921L).flags(4);
        entityBuilder.property("resVersion", 5).id(6, 453182235189528610L).flags(4);
        entityBuilder.property("resName", 9).id(7, 1650244421112403658L);
        entityBuilder.property("size", 6).id(8, 2058548174402054934L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(9, 1938097369275095374L);
        entityBuilder.property("extraInfo", 9).id(10, 955594836384994495L);
        entityBuilder.property("lock_type", 5).id(21, 1315362738930345910L).flags(4);
        entityBuilder.property("order", 6).id(11, 8412874003810027050L).flags(4);
        entityBuilder.property("type", 9).id(12, 6850396471312031943L);
        entityBuilder.property("localPath", 9).id(13, 9176512616350555534L);
        entityBuilder.property("localZipPath", 9).id(14, 6206996725425248811L);
        entityBuilder.property("localGifPath", 9).id(15, 7650757242555312966L);
        entityBuilder.property("localSequencePath", 9).id(16, 7525357487021022084L);
        entityBuilder.property("firstSequencePath", 9).id(17, 5204025369966422819L);
        entityBuilder.property("status", 5).id(18, 6321524393757195067L).flags(4);
        // order and showOrder are both not-null longs, so this entity stores two separate ordering
        // values.
        entityBuilder.property("showOrder", 6).id(20, 5624774416145177265L).flags(4);
        entityBuilder.entityDone();

        // ThreatTypeLocalData
        entityBuilder = modelBuilder.entity("ThreatTypeLocalData");
        // Entity id 33. It has eleven properties with ids 1 to 11 in order, and lastPropertyId
        // matches categoryType, which is a nullable string here.
        entityBuilder.id(33, 8457737588469624601L).lastPropertyId(11, 8442374064314805158L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 370602317862018218L).flags(1);
        entityBuilder.property("u3dType", 5).id(2, 9200603791948960682L).flags(4);
        entityBuilder.property("uid", 9).id(3, 6278765021432242746L);
        entityBuilder.property("normalIcon", 9).id(4, 6397713523860892263L);
        entityBuilder.property("visible", 5).id(5, 3895152947032140614L).flags(4);
        entityBuilder.property("gender", 9).id(6, 9206708805772965058L);
        entityBuilder.property("extraInfo", 9).id(7, 7806589347128760193L);
        entityBuilder.property("pressedIcon", 9).id(8, 7004296194926609518L);
        entityBuilder.property("order", 5).id(9, 3752708493667868118L).flags(4);
        entityBuilder.property("name", 9).id(10, 7037762055687046670L);
        entityBuilder.property("categoryType", 9).id(11, 8442374064314805158L);
        entityBuilder.entityDone();

        // ThreaterInfoLocalData
        entityBuilder = modelBuilder.entity("ThreaterInfoLocalData");
        // Entity id 34. lastPropertyId 22 matches status on the last line, and userCount (21) is
        // declared between ids 17 and 18.
        entityBuilder.id(34, 7438613198449410529L).lastPropertyId(22, 797278136562463327L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7857882760759398439L).flags(1);
        entityBuilder.property("isDefault", 5).id(2, 6868668354024826473L).flags(4);
        entityBuilder.property("size", 5).id(3, 1466062474548084748L).flags(4);
        entityBuilder.property("visible", 5).id(4, 1768333611348695893L).flags(4);
        entityBuilder.property("gender", 9).id(5, 7636951599539822922L);
        entityBuilder.property("resId", 9).id(6, 2973778125550176834L);
        entityBuilder.property("resName", 9).id(7, 4260949983827999600L);
        entityBuilder.property("iconUrl", 9).id(8, 2151266789090971082L);
        entityBuilder.property("lastAppVersion", 9).id(9, 5371428211189734745L);
        entityBuilder.property("extraInfo", 9).id(10, 2462870805710373581L);
        entityBuilder.property("uid", 9).id(11, 7615029687740314871L);
        entityBuilder.property("order", 5).id(12, 9215399933374993356L).flags(4);
        entityBuilder.property("resVersion", 9).id(13, 7967569775630242698L);
        entityBuilder.property("showName", 9).id(14, 4011507183293866577L);
        entityBuilder.property("lockType", 5).id(15, 6471521740047960484L).flags(4);
        entityBuilder.property("lockStatus", 5).id(16, 3792369977182358235L).flags(4);
        // threaterInfoTypeUid is a plain nullable string with no relation type or index, so the
        // schema itself links it to no other entity.
        entityBuilder.property("threaterInfoTypeUid", 9).id(17, 1766526809491786274L);
        entityBuilder.property("userCount", 5).id(21, 2924535351435972119L).flags(4);
        entityBuilder.property("temp1", 9).id(18, 338378518640162152L);
        entityBuilder.property("localPath", 9).id(19, 878327617701093516L);
        entityBuilder.property("localZipPath", 9).id(20, 8821205185463402116L);
        entityBuilder.property("status", 5).id(22, 797278136562463327L).flags(4);
        entityBuilder.entityDone();

        // VrFilmModel
        entityBuilder = modelBuilder.entity("VrFilmModel");
        // Entity id 11. lastPropertyId 26 matches gender, and ids 24 to 26 (lockStatus, visible,
        // gender) are declared between lock_type (12) and iconUrl (13).
        entityBuilder.id(11, 8859388235431408750L).lastPropertyId(26, 1288318241183033570L);
        entityBuilder.flags(1);
        // The key is vrfilmId. The string property named id is an ordinary column.
        entityBuilder.property("vrfilmId", 6).id(1, 9207275800514410506L).flags(1);
        entityBuilder.property("id", 9).id(2, 2988151706884468356L);
        entityBuilder.property("downloadUrl", 9).id(3, 7315800025946098548L);
        entityBuilder.property("showName", 9).id(4, 7775302442498280783L);
        entityBuilder.property("resId", 9).id(5, 9125164972061312931L);
        entityBuilder.property("resVersion", 5).id(6, 2397529239026923174L).flags(4);
        entityBuilder.property("resName", 9).id(7, 3567347624850639626L);
        entityBuilder.property("size", 6).id(8, 7135984445455737536L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(9, 3611951495820046986L);
        entityBuilder.property("extraInfo", 9).id(10, 1388234991895102848L);
        entityBuilder.property("order", 6).id(11, 8985386275148577071L).flags(4);
        entityBuilder.property("lock_type", 5).id(12, 7273059643083659334L).flags(4);
        entityBuilder.property("lockStatus", 5).id(24, 6838027945336399483L).flags(4);
        entityBuilder.property("visible", 5).id(25, 6097262979158739203L).flags(4);
        // gender is a not-null int here and in GreetingInfo, GreetingCategory and RecentInfo. It
        // is a nullable string in blocks such as ThreaterInfoLocalData, ProductModel and
        // UserModel, and the photo booth, sticker and profile blocks use an int named sex instead.
        entityBuilder.property("gender", 5).id(26, 1288318241183033570L).flags(4);
        entityBuilder.property("iconUrl", 9).id(13, 41478339243320933L);
        entityBuilder.property("userCount", 5).id(14, 6409890961216443160L).flags(4);
        entityBuilder.property("type", 9).id(15, 6205933239956084468L);
        entityBuilder.property("localPath", 9).id(16, 3826196543923372412L);
        entityBuilder.property("localZipPath", 9).id(17, 8614396455108924405L);
        entityBuilder.property("temp1", 9).id(18, 2165460129282967637L);
        entityBuilder.property("temp2", 9).id(19, 1862894710054471751L);
        entityBuilder.property("temp3", 9).id(20, 6260035717575264347L);
        entityBuilder.property("temp4", 9).id(21, 2417636765047316527L);
        entityBuilder.property("temp5", 9).id(22, 1203128865604655268L);
        entityBuilder.property("status", 5).id(23, 7180572219873692341L).flags(4);
        entityBuilder.entityDone();

        // GreetingInfo
        entityBuilder = modelBuilder.entity("GreetingInfo");
        // Entity id 17. lastPropertyId 33 matches isShow. Ids 23, 24, 25 and 32 appear nowhere in
        // this block, and the rest are far out of order: greetingId is 21, sort is 22 and visible
        // is 31, all right after the key.
        entityBuilder.id(17, 8927029781347737330L).lastPropertyId(33, 1418835558905519067L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8097777985264409503L).flags(1);
        entityBuilder.property("greetingId", 9).id(21, 81581328338701624L);
        entityBuilder.property("sort", 5).id(22, 7974108965383018199L).flags(4);
        // visible and isShow are both boolean type 1 with flag 4, so neither can be null.
        entityBuilder.property("visible", 1).id(31, 3367182086379231861L).flags(4);
        entityBuilder.property("voiceUrl", 9).id(26, 6224450625757776829L);
        entityBuilder.property("greetingType", 9).id(28, 3342126616194373107L);
        entityBuilder.property("uid", 9).id(2, 1500816138263848738L);
        entityBuilder.property("categoryId", 9).id(3, 1269453092221105521L);
        entityBuilder.property("icon", 9).id(4, 8588442756851829987L);
        entityBuilder.property("gender", 5).id(5, 7579201585183400081L).flags(4);
        entityBuilder.property("showName", 9).id(6, 1921528350090332901L);
        entityBuilder.property("resName", 9).id(7, 3718302110879175815L);
        entityBuilder.property("url", 9).id(8, 1862581919477674318L);
        entityBuilder.property("lastVersion", 9).id(9, 6695513183157947788L);
        entityBuilder.property("resVersion", 5).id(10, 6268437037535104104L).flags(4);
        entityBuilder.property("lockType", 5).id(11, 5768890723610982731L).flags(4);
        entityBuilder.property("lockStatus", 5).id(12, 8728445242545000103L).flags(4);
        entityBuilder.property("order", 5).id(13, 4180916405103669277L).flags(4);
        entityBuilder.property("tip", 9).id(29, 5408526097495194740L);
        entityBuilder.property("extraInfo", 9).id(14, 6308440123891004612L);
        entityBuilder.property("localPath", 9).id(15, 5008069239835648256L);
        entityBuilder.property("localZipPath", 9).id(16, 3054394979341828334L);
        entityBuilder.property("localGifPath", 9).id(17, 7520237194891323109L);
        entityBuilder.property("localSequencePath", 9).id(18, 8539150911534056306L);
        entityBuilder.property("localVoicePath", 9).id(27, 4383202230437358971L);
        entityBuilder.property("firstSequencePath", 9).id(19, 7977995039365564471L);
        entityBuilder.property("isShow", 1).id(33, 1418835558905519067L).flags(4);
        entityBuilder.property("status", 5).id(20, 1425295603624895174L).flags(4);
        // gv is a string with id 30. It is on the last line but is not the highest id.
        entityBuilder.property("gv", 9).id(30, 780843562590850186L);
        entityBuilder.entityDone();

        // GreetingCategory
        entityBuilder = modelBuilder.entity("GreetingCategory");
        // Entity id 18. lastPropertyId 9 matches activityId, declared fifth between activityName
        // (4) and gender (5).
        entityBuilder.id(18, 601709909573270123L).lastPropertyId(9, 4164176202471777949L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3850792376871786689L).flags(1);
        entityBuilder.property("name", 9).id(2, 3092008294510129210L);
        entityBuilder.property("categoryType", 5).id(3, 7539813448180072201L).flags(4);
        entityBuilder.property("activityName", 9).id(4, 2581171170810771567L);
        entityBuilder.property("activityId", 9).id(9, 4164176202471777949L);
        entityBuilder.property("gender", 5).id(5, 7851990832466716600L).flags(4);
        entityBuilder.property("uid", 9).id(6, 7601425395656114749L);
        entityBuilder.property("order", 5).id(7, 8062333246220427982L).flags(4);
        entityBuilder.property("extraInfo", 9).id(8, 1321655980191353128L);
        entityBuilder.entityDone();

        // ActivityModel
        entityBuilder = modelBuilder.entity("ActivityModel");
        // Entity id 23. Its six property ids run in order, and lastPropertyId matches url.
        entityBuilder.id(23, 749634665316614966L).lastPropertyId(6, 3547865187496634326L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1184110729352074843L).flags(1);
        entityBuilder.property("uid", 9).id(2, 6368232245702349487L);
        entityBuilder.property("name", 9).id(3, 1930092251333251399L);
        // updateTime and createTime are not-null longs. The schema fixes only their type, not
        // their unit.
        entityBuilder.property("updateTime", 6).id(4, 5700204865945594524L).flags(4);
        entityBuilder.property("createTime", 6).id(5, 7278568160306670641L).flags(4);
        entityBuilder.property("url", 9).id(6, 3547865187496634326L);
        entityBuilder.entityDone();

        // RecentInfo
        entityBuilder = modelBuilder.entity("RecentInfo");
        // Entity id 24. The 29 properties take ids 1 to 29 in declaration order, but
        // lastPropertyId is 30 with a uid no property here has, so a new property starts at 31.
        // Many names match GreetingInfo, yet every id and uid differs, so a block copied from
        // there would need new ids and uids.
        entityBuilder.id(24, 4934137313725540831L).lastPropertyId(30, 3396946148934389460L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2356163492038242206L).flags(1);
        entityBuilder.property("greetingId", 9).id(2, 911706454175611042L);
        entityBuilder.property("sort", 5).id(3, 4894015458909007490L).flags(4);
        entityBuilder.property("visible", 1).id(4, 510769498291821757L).flags(4);
        entityBuilder.property("voiceUrl", 9).id(5, 6836735113355350578L);
        entityBuilder.property("greetingType", 9).id(6, 1023143605545625137L);
        entityBuilder.property("uid", 9).id(7, 2810103878986137424L);
        entityBuilder.property("categoryId", 9).id(8, 5023007630493692918L);
        entityBuilder.property("icon", 9).id(9, 5819540955685876279L);
        entityBuilder.property("gender", 5).id(10, 3615686352210954394L).flags(4);
        entityBuilder.property("showName", 9).id(11, 7255761642986996458L);
        entityBuilder.property("resName", 9).id(12, 8883503643838042909L);
        entityBuilder.property("url", 9).id(13, 7618809588670413842L);
        entityBuilder.property("lastVersion", 9).id(14, 1316619763862506209L);
        entityBuilder.property("resVersion", 5).id(15, 7997419918475145483L).flags(4);
        entityBuilder.property("lockType", 5).id(16, 2216995505750283187L).flags(4);
        entityBuilder.property("lockStatus", 5).id(17, 4183105367369586495L).flags(4);
        entityBuilder.property("order", 5).id(18, 1386976326542822657L).flags(4);
        entityBuilder.property("tip", 9).id(19, 1217193272915600902L);
        entityBuilder.property("extraInfo", 9).id(20, 1811724355032582459L);
        entityBuilder.property("localPath", 9).id(21, 7804486585681439652L);
        entityBuilder.property("localZipPath", 9).id(22, 3501673886572417022L);
        entityBuilder.property("localGifPath", 9).id(23, 3764922981303576146L);
        entityBuilder.property("localSequencePath", 9).id(24, 5436394510015040517L);
        entityBuilder.property("localVoicePath", 9).id(25, 7979719980910540594L);
        entityBuilder.property("firstSequencePath", 9).id(26, 2049760538852250367L);
        entityBuilder.property("status", 5).id(27, 3686729306160697327L).flags(4);
        entityBuilder.property("gv", 9).id(28, 6311393154318722839L);
        // timestamp is a not-null long that GreetingInfo lacks, and GreetingInfo's isShow has no
        // counterpart here.
        entityBuilder.property("timestamp", 6).id(29, 6918330729479050012L).flags(4);
        entityBuilder.entityDone();

        // StoreLocalData
        entityBuilder = modelBuilder.entity("StoreLocalData");
        // Entity id 27. lastPropertyId 26 matches colors. Id 20 appears nowhere, and status (25),
        // colors (26) and isFromChacater (24) are declared out of order.
        entityBuilder.id(27, 4710264402484844084L).lastPropertyId(26, 3550910179937676697L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5482607339749871484L).flags(1);
        entityBuilder.property("subtypeId", 9).id(2, 852094673790898125L);
        entityBuilder.property("isDefault", 5).id(3, 8996801760455157105L).flags(4);
        entityBuilder.property("size", 5).id(4, 758627472943420241L).flags(4);
        entityBuilder.property("visible", 5).id(5, 5927427917594332841L).flags(4);
        entityBuilder.property("gender", 9).id(6, 4567366295693195750L);
        entityBuilder.property("resName", 9).id(7, 4173303185529589554L);
        entityBuilder.property("iconUrl", 9).id(8, 182993620396945528L);
        entityBuilder.property("lastAppVersion", 9).id(9, 8224609271679277145L);
        entityBuilder.property("extraInfo", 9).id(10, 7347913021701352105L);
        entityBuilder.property("uid", 9).id(11, 1173278965323586831L);
        entityBuilder.property("order", 5).id(12, 1142060027463710418L).flags(4);
        entityBuilder.property("resVersion", 9).id(13, 9088674212022044503L);
        entityBuilder.property("showName", 9).id(14, 2979485762916839975L);
        entityBuilder.property("lockType", 5).id(15, 5552116100726061412L).flags(4);
        entityBuilder.property("lockStatus", 5).id(16, 6973401568644505229L).flags(4);
        entityBuilder.property("u3dType", 5).id(17, 7001085398220357191L).flags(4);
        entityBuilder.property("price", 6).id(18, 4614400435380305730L).flags(4);
        entityBuilder.property("status", 5).id(25, 898826372436844845L).flags(4);
        entityBuilder.property("discount", 7).id(19, 1141718842165696699L).flags(4);
        entityBuilder.property("localZipPath", 9).id(21, 9130331374926477988L);
        entityBuilder.property("localBundlePath", 9).id(22, 6299875790914834073L);
        entityBuilder.property("resId", 9).id(23, 5672769782578705933L);
        entityBuilder.property("colors", 9).id(26, 3550910179937676697L);
        // isFromChacater is a not-null int. StoreTypeLocalData and StoreSubTypeLocalData declare
        // the same name, also as an int, while none of the character entities has it.
        entityBuilder.property("isFromChacater", 5).id(24, 8569618136546744741L).flags(4);
        entityBuilder.entityDone();

        // CharacterTypeLocalData
        entityBuilder = modelBuilder.entity("CharacterTypeLocalData");
        // Entity id 25. Its ids run 1 to 14 in order, and lastPropertyId matches productType.
        entityBuilder.id(25, 8454828811837892695L).lastPropertyId(14, 8920639403296776694L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 418674521911263778L).flags(1);
        entityBuilder.property("u3dType", 5).id(2, 7301608053295160159L).flags(4);
        entityBuilder.property("uid", 9).id(3, 6915175051042390277L);
        entityBuilder.property("normalIcon", 9).id(4, 1184162831609106363L);
        entityBuilder.property("visible", 5).id(5, 3680876401833240049L).flags(4);
        entityBuilder.property("gender", 9).id(6, 5745147093274267526L);
        entityBuilder.property("extraInfo", 9).id(7, 5667575416875107290L);
        entityBuilder.property("pressedIcon", 9).id(8, 6296176909066808866L);
        entityBuilder.property("order", 5).id(9, 1050078977885700897L).flags(4);
        entityBuilder.property("name", 9).id(10, 5639295681621963097L);
        entityBuilder.property("localNormalIconPath", 9).id(11, 7105627644839788689L);
        entityBuilder.property("localPressedIconPath", 9).id(12, 7920707986903889347L);
        entityBuilder.property("categoryType", 9).id(13, 216632807175321537L);
        entityBuilder.property("productType", 5).id(14, 8920639403296776694L).flags(4);
        entityBuilder.entityDone();

        // CharacterLocalData
        entityBuilder = modelBuilder.entity("CharacterLocalData");
        // Entity id 26. lastPropertyId 27 matches status. Id 3 appears nowhere, and the ids jump
        // around near the top (subtypeId 14, iconUrl 2).
        entityBuilder.id(26, 5385803818370575611L).lastPropertyId(27, 3272973981690940973L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5530670831960394406L).flags(1);
        entityBuilder.property("subtypeId", 9).id(14, 6372779977989896452L);
        entityBuilder.property("isDefault", 5).id(15, 4803608252954111775L).flags(4);
        entityBuilder.property("size", 5).id(16, 1078234844973546064L).flags(4);
        entityBuilder.property("visible", 5).id(17, 6991195235420341515L).flags(4);
        entityBuilder.property("gender", 9).id(4, 9082232068383670484L);
        entityBuilder.property("resName", 9).id(5, 5383520715135424255L);
        entityBuilder.property("iconUrl", 9).id(2, 2400298260221146192L);
        entityBuilder.property("lastAppVersion", 9).id(18, 1309231994629562416L);
        entityBuilder.property("extraInfo", 9).id(19, 5585784192217446335L);
        entityBuilder.property("uid", 9).id(6, 922401310687885478L);
        entityBuilder.property("order", 5).id(20, 7971929246828528764L).flags(4);
        entityBuilder.property("resVersion", 9).id(7, 3755900878008806720L);
        entityBuilder.property("showName", 9).id(8, 6397812571400124374L);
        entityBuilder.property("lockType", 5).id(9, 2441306358395449423L).flags(4);
        entityBuilder.property("lockStatus", 5).id(10, 211285386135668439L).flags(4);
        entityBuilder.property("u3dType", 5).id(11, 1918573393449668499L).flags(4);
        entityBuilder.property("price", 6).id(12, 3436193819198618112L).flags(4);
        entityBuilder.property("discount", 7).id(13, 1209312545798391652L).flags(4);
        entityBuilder.property("localZipPath", 9).id(21, 7837847931184779511L);
        entityBuilder.property("localBundlePath", 9).id(22, 5881424198058086874L);
        entityBuilder.property("categoryType", 9).id(23, 1357471850817973953L);
        entityBuilder.property("resId", 9).id(24, 5091336221659611469L);
        entityBuilder.property("colors", 9).id(25, 507076929091684500L);
        // selectedColor exists only in this entity. StoreLocalData has colors but no selected
        // value.
        entityBuilder.property("selectedColor", 9).id(26, 5107729032089224510L);
        entityBuilder.property("status", 5).id(27, 3272973981690940973L).flags(4);
        entityBuilder.entityDone();

        // StoreTypeLocalData
        entityBuilder = modelBuilder.entity("StoreTypeLocalData");
        // Entity id 28. For ids 1 to 14 it has the same property names and types as
        // CharacterTypeLocalData, plus isFromChacater at 15, but every uid differs, so the two are
        // separate tables.
        entityBuilder.id(28, 1501287944850232810L).lastPropertyId(15, 7713007542307206773L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3894011137946513022L).flags(1);
        entityBuilder.property("u3dType", 5).id(2, 4393713756994858928L).flags(4);
        entityBuilder.property("uid", 9).id(3, 3706583077590054990L);
        entityBuilder.property("normalIcon", 9).id(4, 8625672364484781692L);
        entityBuilder.property("visible", 5).id(5, 3284223253587094967L).flags(4);
        entityBuilder.property("gender", 9).id(6, 7445957433811328101L);
        entityBuilder.property("extraInfo", 9).id(7, 7559088383456372822L);
        entityBuilder.property("pressedIcon", 9).id(8, 7448129733620559347L);
        entityBuilder.property("order", 5).id(9, 34889600495418311L).flags(4);
        entityBuilder.property("name", 9).id(10, 1137029371290429633L);
        entityBuilder.property("localNormalIconPath", 9).id(11, 4531552542256323876L);
        entityBuilder.property("localPressedIconPath", 9).id(12, 2282354214640499390L);
        entityBuilder.property("categoryType", 9).id(13, 916979603086356491L);
        entityBuilder.property("productType", 5).id(14, 4272674173489475960L).flags(4);
        entityBuilder.property("isFromChacater", 5).id(15, 7713007542307206773L).flags(4);
        entityBuilder.entityDone();

        // StoreSubTypeLocalData
        entityBuilder = modelBuilder.entity("StoreSubTypeLocalData");
        // Entity id 38. Its ids run 1 to 11 in order, and lastPropertyId matches isFromChacater.
        entityBuilder.id(38, 5510697950000727650L).lastPropertyId(11, 7514087455610838169L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4295832162444333682L).flags(1);
        entityBuilder.property("u3dType", 5).id(2, 15892898760867447L).flags(4);
        entityBuilder.property("uid", 9).id(3, 3282970010778092743L);
        entityBuilder.property("iconUrl", 9).id(4, 5417183895586232257L);
        entityBuilder.property("visible", 5).id(5, 573565250914926301L).flags(4);
        entityBuilder.property("gender", 9).id(6, 7492051894652910918L);
        entityBuilder.property("order", 5).id(7, 6729963069677358279L).flags(4);
        entityBuilder.property("name", 9).id(8, 8319345248228568596L);
        entityBuilder.property("categoryType", 9).id(9, 6649943195789062176L);
        entityBuilder.property("colors", 9).id(10, 7043488932050755360L);
        entityBuilder.property("isFromChacater", 5).id(11, 7514087455610838169L).flags(4);
        entityBuilder.entityDone();

        // CharacterSubTypeLocalData
        entityBuilder = modelBuilder.entity("CharacterSubTypeLocalData");
        // Entity id 30. Its ids run 1 to 10 in order, with the same names as StoreSubTypeLocalData
        // minus isFromChacater, and lastPropertyId matches colors.
        entityBuilder.id(30, 7593788026878797729L).lastPropertyId(10, 8671988843854056032L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5080104583577029245L).flags(1);
        entityBuilder.property("u3dType", 5).id(2, 6907906252112528055L).flags(4);
        entityBuilder.property("uid", 9).id(3, 6008088262184722964L);
        entityBuilder.property("iconUrl", 9).id(4, 4551495603454209825L);
        entityBuilder.property("visible", 5).id(5, 852231463777904267L).flags(4);
        entityBuilder.property("gender", 9).id(6, 2810836587720206260L);
        entityBuilder.property("order", 5).id(7, 8737032893074872286L).flags(4);
        entityBuilder.property("name", 9).id(8, 90441618638684423L);
        entityBuilder.property("categoryType", 9).id(9, 5046084017293656418L);
        entityBuilder.property("colors", 9).id(10, 8671988843854056032L);
        entityBuilder.entityDone();

        // SessionModel
        entityBuilder = modelBuilder.entity("SessionModel");
        // Entity id 2, the lowest entity id in the model. lastPropertyId 5 matches endTime.
        // StatisticsModel refers to this entity by its name, SessionModel.
        entityBuilder.id(2, 2852154968614260142L).lastPropertyId(5, 3011127801992782426L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2516455677034660362L).flags(1);
        entityBuilder.property("sessionStatus", 5).id(2, 5836753753667067651L).flags(4);
        entityBuilder.property("sessionId", 9).id(3, 2473429017216413899L);
        // startTime and endTime are not-null longs, and the schema gives them a type but no unit.
        entityBuilder.property("startTime", 6).id(4, 5467131100486897720L).flags(4);
        entityBuilder.property("endTime", 6).id(5, 3011127801992782426L).flags(4);
        entityBuilder.entityDone();

        // DeviceModel
        entityBuilder = modelBuilder.entity("DeviceModel");
        // Entity id 3. lastPropertyId 12 matches deviceGAID, declared fifth. Every property apart
        // from the key is a nullable string.
        entityBuilder.id(3, 879059486965343494L).lastPropertyId(12, 149419170132680849L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7493928985874870361L).flags(1);
        entityBuilder.property("deviceBrand", 9).id(2, 16134863328079231L);
        entityBuilder.property("carrierName", 9).id(3, 988417142820147384L);
        entityBuilder.property("clientModel", 9).id(4, 6751844466780033200L);
        entityBuilder.property("deviceUuid", 9).id(5, 8708791366855208142L);
        entityBuilder.property("deviceGAID", 9).id(12, 149419170132680849L);
        entityBuilder.property("osVersion", 9).id(6, 4522070796987656447L);
        entityBuilder.property("osName", 9).id(7, 3036559598798753226L);
        entityBuilder.property("deviceModel", 9).id(8, 6932009292013180426L);
        entityBuilder.property("deviceType", 9).id(9, 5113185212140439289L);
        entityBuilder.property("userDeviceName", 9).id(10, 2526133211160165119L);
        entityBuilder.property("cookie", 9).id(11, 6793901208151428383L);
        entityBuilder.entityDone();

        // UserModel
        entityBuilder = modelBuilder.entity("UserModel");
        // Entity id 4. lastPropertyId 12 matches schoolId, the last line.
        entityBuilder.id(4, 4942307559526633064L).lastPropertyId(12, 5035010957062238515L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2669628897044434083L).flags(1);
        entityBuilder.property("locale", 9).id(2, 1930998784240412907L);
        entityBuilder.property("timeZone", 9).id(3, 7977335784952885217L);
        entityBuilder.property("country", 9).id(4, 3642051867666369069L);
        entityBuilder.property("language", 9).id(5, 899159186585942849L);
        entityBuilder.property("gender", 9).id(6, 2571620475155724852L);
        // longitude and latitude are doubles (type 8) with flag 4, so every row holds a number in
        // both, never null.
        entityBuilder.property("longitude", 8).id(7, 6109500806446949016L).flags(4);
        entityBuilder.property("latitude", 8).id(8, 7064616474472251786L).flags(4);
        entityBuilder.property("userId", 9).id(9, 821471802853467749L);
        entityBuilder.property("loginStatus", 5).id(10, 1408564625425725827L).flags(4);
        entityBuilder.property("school", 9).id(11, 1106573701401665317L);
        entityBuilder.property("schoolId", 9).id(12, 5035010957062238515L);
        entityBuilder.entityDone();

        // StatisticsModel
        entityBuilder = modelBuilder.entity("StatisticsModel");
        // Entity id 5. lastPropertyId 6 matches userModelToOneId, the last of four link properties
        // with ids 3 to 6.
        entityBuilder.id(5, 6532984734134447319L).lastPropertyId(6, 1639791120715750556L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8473569030268577181L).flags(1);
        entityBuilder.property("events", 9).id(2, 4934359439648292929L);
        // A link property takes its own name, the target entity's name, the name of the to-one it
        // backs, and type 11. Each target name must equal an entity name declared in this method,
        // and AppModel is declared after this block. All four links use flags 1548 instead of 4
        // and add an indexId numbered 1 to 4. A fifth link would take index id 5, and lastIndexId
        // would move with it.
        entityBuilder.property("appModelToOneId", "AppModel", "appModelToOne", 11).id(3, 9151792305509116142L).flags(1548).indexId(1, 2453727013340609971L);
        entityBuilder.property("deviceModelToOneId", "DeviceModel", "deviceModelToOne", 11).id(4, 2049740567320718874L).flags(1548).indexId(2, 1987488898913182140L);
        entityBuilder.property("sessionModelToOneId", "SessionModel", "sessionModelToOne", 11).id(5, 5668865142109133852L).flags(1548).indexId(3, 8329010753399559913L);
        entityBuilder.property("userModelToOneId", "UserModel", "userModelToOne", 11).id(6, 1639791120715750556L).flags(1548).indexId(4, 7613986102269067273L);
        entityBuilder.entityDone();

        // AppModel
        entityBuilder = modelBuilder.entity("AppModel");
        // Entity id 6. After the key come three nullable strings with ids 2 to 4, and
        // lastPropertyId matches version.
        entityBuilder.id(6, 859821994764787889L).lastPropertyId(4, 61938762779600999L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1974307418773025476L).flags(1);
        entityBuilder.property("displayName", 9).id(2, 796097958917900469L);
        entityBuilder.property("bundleId", 9).id(3, 4861900125835008041L);
        entityBuilder.property("version", 9).id(4, 61938762779600999L);
        entityBuilder.entityDone();

        // ProfileModel
        entityBuilder = modelBuilder.entity("ProfileModel");
        // Entity id 8. lastPropertyId 21 matches select. Id 19 appears nowhere, and lock_type has
        // id 20 although it is declared before ids 12 to 18.
        entityBuilder.id(8, 7669195371412737969L).lastPropertyId(21, 7461823479011804975L);
        entityBuilder.flags(1);
        // The key is profileId. The string property named id is an ordinary column.
        entityBuilder.property("profileId", 6).id(1, 8274225118830943849L).flags(1);
        entityBuilder.property("id", 9).id(2, 8445812510358563529L);
        entityBuilder.property("downloadUrl", 9).id(3, 7691969146133555971L);
        entityBuilder.property("showName", 9).id(4, 3540393497276449062L);
        entityBuilder.property("sex", 5).id(5, 2648953837741809847L).flags(4);
        entityBuilder.property("resVersion", 5).id(6, 6557649518649916309L).flags(4);
        entityBuilder.property("resName", 9).id(7, 8079395054298049195L);
        entityBuilder.property("size", 6).id(8, 4099220113870441205L).flags(4);
        entityBuilder.property("lastSupAppVersion", 9).id(9, 9181737788920300950L);
        entityBuilder.property("extraInfo", 9).id(10, 1146336778419863889L);
        entityBuilder.property("order", 6).id(11, 5823457997191845020L).flags(4);
        entityBuilder.property("lock_type", 5).id(20, 344189020268407816L).flags(4);
        entityBuilder.property("type", 9).id(12, 3095947553280143329L);
        entityBuilder.property("localPath", 9).id(13, 8882354760050353120L);
        entityBuilder.property("localZipPath", 9).id(14, 2140307502263115345L);
        entityBuilder.property("localGifPath", 9).id(15, 7424254327281887024L);
        entityBuilder.property("localSequencePath", 9).id(16, 3997139336583486168L);
        entityBuilder.property("firstSequencePath", 9).id(17, 7192203040915075209L);
        entityBuilder.property("status", 5).id(18, 539137879470565994L).flags(4);
        // select is the only boolean in this entity, and it is not-null.
        entityBuilder.property("select", 1).id(21, 7461823479011804975L).flags(4);
        entityBuilder.entityDone();

        // FriendGreeting
        entityBuilder = modelBuilder.entity("FriendGreeting");
        // Entity id 22. Its ids run 1 to 11 in order, and lastPropertyId matches localVoicePath.
        entityBuilder.id(22, 691547974179879293L).lastPropertyId(11, 2795689894762620219L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4838775529739132614L).flags(1);
        entityBuilder.property("booid", 9).id(2, 6734111224549357968L);
        entityBuilder.property("greetingId", 9).id(3, 3396789942114638749L);
        entityBuilder.property("res_name", 9).id(4, 898912590342493955L);
        entityBuilder.property("voice", 9).id(5, 6709003716615368487L);
        // sort is an int and visible is a boolean, both not-null; all other properties here are
        // nullable strings.
        entityBuilder.property("sort", 5).id(6, 5357218927229118104L).flags(4);
        entityBuilder.property("show_name", 9).id(7, 6355033393686094220L);
        entityBuilder.property("visible", 1).id(8, 5023048532669751439L).flags(4);
        entityBuilder.property("localPath", 9).id(9, 3434091192706724840L);
        entityBuilder.property("localZipPath", 9).id(10, 2753210118140002163L);
        entityBuilder.property("localVoicePath", 9).id(11, 2795689894762620219L);
        entityBuilder.entityDone();

        // build turns the whole declared model into the byte array that builder() passes to
        // BoxStoreBuilder. The ModelBuilder is not kept after this return.
        return modelBuilder.build();
    }
}
