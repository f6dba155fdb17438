/*
 * Exposes ViewData's columns as typed Querydsl paths: a title, screen-type and linked-entity-type
 * enums, a dashboard flag, several id fields and a layout string, plus base-model columns from
 * _super. It has no single-valued relations, so it keeps no INITS field, and every constructor
 * passes straight to EntityPathBase. viewDataDisplays is its only collection path.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QViewData is a Querydsl query type for ViewData
 */
public class QViewData extends EntityPathBase<ViewData> {

    private static final long serialVersionUID = 590380461L;

    /**
     * This is the shared root path named viewData. A query that needs two ViewData rows at once
     * needs a second instance with another variable name.
     */
    public static final QViewData viewData = new QViewData("viewData");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * addViewDataId, editViewDataId and documentationGuid are string paths, unlike the UUID
     * dataEntityId, so they are compared with string operations.
     */
    public final StringPath addViewDataId = createString("addViewDataId");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> dataEntityId = createComparable("dataEntityId", java.util.UUID.class);

    public final StringPath documentationGuid = createString("documentationGuid");

    public final StringPath editViewDataId = createString("editViewDataId");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final EnumPath<solutions.lunalabs.hermes.enums.LinkedEntityType> linkedEntityType = createEnum("linkedEntityType", solutions.lunalabs.hermes.enums.LinkedEntityType.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.ScreenType> screenType = createEnum("screenType", solutions.lunalabs.hermes.enums.ScreenType.class);

    public final BooleanPath showOnDashboard = createBoolean("showOnDashboard");

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Element paths receive DIRECT2 from this call, even though this type keeps no INITS of its
     * own.
     */
    public final ListPath<ViewDataDisplay, QViewDataDisplay> viewDataDisplays = this.<ViewDataDisplay, QViewDataDisplay>createList("viewDataDisplays", ViewDataDisplay.class, QViewDataDisplay.class, PathInits.DIRECT2);

    public final StringPath viewLayoutBase64 = createString("viewLayoutBase64");

    public QViewData(String variable) {
        super(ViewData.class, PathMetadataFactory.forVariable(variable));
    }

    public QViewData(Path<? extends ViewData> path) {
        super(path.getType(), path.getMetadata());
    }

    public QViewData(PathMetadata metadata) {
        super(ViewData.class, metadata);
    }

}
