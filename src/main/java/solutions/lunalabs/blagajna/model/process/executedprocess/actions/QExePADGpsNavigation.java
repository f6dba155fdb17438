/*
 * Supplies Querydsl paths for ExePADGpsNavigation: a string address, Double coordinates, the
 * exeProcessDetail association and the base model fields taken from _super. Field initializers run
 * after the super call and before the association is set, so every plain path already exists when
 * the constructor body begins.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADGpsNavigation is a Querydsl query type for ExePADGpsNavigation
 */
public class QExePADGpsNavigation extends EntityPathBase<ExePADGpsNavigation> {

    private static final long serialVersionUID = 734358064L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADGpsNavigation exePADGpsNavigation = new QExePADGpsNavigation("exePADGpsNavigation");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Text and coordinates are independent paths, so a query can filter on either one without the
     * other.
     */
    public final StringPath address = createString("address");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Double> lat = createNumber("lat", Double.class);

    public final NumberPath<Double> lon = createNumber("lon", Double.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADGpsNavigation(String variable) {
        this(ExePADGpsNavigation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADGpsNavigation(Path<? extends ExePADGpsNavigation> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADGpsNavigation(PathMetadata metadata) {
        // Used for nested metadata: the init depth comes from getFor rather than always from
        // DIRECT2, which bounds how far nested association paths are built.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADGpsNavigation(PathMetadata metadata, PathInits inits) {
        this(ExePADGpsNavigation.class, metadata, inits);
    }

    public QExePADGpsNavigation(Class<? extends ExePADGpsNavigation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits names exeProcessDetail, the nested path is built on forProperty, so its
        // expressions render under this entity's alias, for example
        // exePADGpsNavigation.exeProcessDetail.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
