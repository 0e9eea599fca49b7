/*
 * Builds the binary model that describes the DownloadInfo and VideoPosition entities. builder()
 * hands that model, together with both entity infos, to a new BoxStoreBuilder. getModel first
 * records the last entity, index and relation ids, then adds each entity with its properties. Each
 * entity and property carries a numeric id paired with a long uid. The numeric ids must stay in
 * step with DownloadInfo_ and VideoPosition_, because the cursors write values under those ids.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Property ids here are not in declaration order (videoTime is 19, course is 17).
     * lastPropertyId repeats the exact id and uid pair given to years, the highest id at 33.
     */
    private static void buildEntityDownloadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadInfo");
        entityBuilder.id(1, 2666283604920315668L).lastPropertyId(33, 8261962062725987979L);
        entityBuilder.flags(1);
        // The second argument of property is a type code. In this list it lines up with the Java
        // types in DownloadInfo_: long fields use 6, String 9, int 5, the Date field 10 and the
        // boolean 1.
        entityBuilder.property("id", 6).id(1, 2926175952810089944L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 5412120264456362392L);
        entityBuilder.property("title", 9).id(3, 7149770670478741622L);
        entityBuilder.property("format", 9).id(4, 3429866339228758010L);
        entityBuilder.property("downloadMode", 5).id(5, 7410919123792329603L);
        entityBuilder.property("videoCover", 9).id(6, 8082451262764636467L);
        entityBuilder.property("start", 6).id(7, 6673089536908258612L);
        entityBuilder.property("end", 6).id(8, 3304050707916363428L);
        entityBuilder.property("status", 5).id(9, 3544290198828776567L);
        entityBuilder.property("createTime", 10).id(10, 12782054943650801L);
        entityBuilder.property("definition", 5).id(11, 7583590631347975999L);
        entityBuilder.property("proTitle", 9).id(12, 1444573715192781482L);
        entityBuilder.property("stuId", 9).id(13, 5818344859368912599L);
        entityBuilder.property("proId", 5).id(14, 3701466994005728737L);
        entityBuilder.property("subject", 9).id(15, 2849892344334782156L);
        entityBuilder.property("subjectId", 5).id(16, 144398059943862659L);
        entityBuilder.property("videoTime", 9).id(19, 833311717515376058L);
        entityBuilder.property("subjectTypeId", 5).id(23, 1526139655333389214L);
        entityBuilder.property("subjectTypeName", 9).id(24, 7575837140525401615L);
        entityBuilder.property("course", 9).id(17, 226673902723908613L);
        entityBuilder.property("courseId", 5).id(18, 4340334386208035139L);
        entityBuilder.property("schedule", 9).id(20, 8469756300013437009L);
        entityBuilder.property("currentTime", 5).id(21, 4892651951482199958L);
        entityBuilder.property("downloadPath", 9).id(22, 2496209933354931322L);
        entityBuilder.property("teacherName", 9).id(31, 8953742764722360791L);
        entityBuilder.property("firstSubtitleStatus", 5).id(25, 9106287070578028870L);
        entityBuilder.property("secondSubtitleStatus", 5).id(26, 412317803740457295L);
        entityBuilder.property("subtitleNum", 5).id(27, 5582674601536525013L);
        entityBuilder.property("subtitleModel", 5).id(28, 5301508754610126163L);
        entityBuilder.property("type", 5).id(32, 8149019849627557710L);
        entityBuilder.property("years", 5).id(33, 8261962062725987979L);
        entityBuilder.property("marqueeData", 9).id(29, 6735038171554384886L);
        entityBuilder.property("invisibleMarquee", 1).id(30, 2566323052963413869L);
        // Closes this entity; it must run before buildEntityVideoPosition opens the next one on
        // the same ModelBuilder.
        entityBuilder.entityDone();
    }

    private static void buildEntityVideoPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoPosition");
        // Entity id 3 matches VideoPosition_.__ENTITY_ID, and lastPropertyId repeats the pair
        // given to position, id 3.
        entityBuilder.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5249908440576938268L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 1708525015114702645L);
        entityBuilder.property("position", 5).id(3, 5774246315364051490L);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        // The entity infos registered here supply each entity's cursor factory; the caller still
        // has to build the store from the returned builder.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats the id and uid given to VideoPosition, the entity with the highest id.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        // Both are 0 because neither entity declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Entities are added only after the last-id markers are set, and build() runs once both
        // are complete.
        buildEntityDownloadInfo(modelBuilder);
        buildEntityVideoPosition(modelBuilder);
        return modelBuilder.build();
    }
}
