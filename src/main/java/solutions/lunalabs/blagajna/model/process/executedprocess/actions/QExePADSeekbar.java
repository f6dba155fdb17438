/*
 * Exposes ExePADSeekbar's integer value and its minValue and maxValue bounds as numeric paths for
 * Querydsl. It also exposes the owning QExeProcessDetail and the base columns borrowed from
 * QBaseModel. Nothing here ties value to the bounds, so a check such as value.between(minValue,
 * maxValue) must be written in the query itself. Construction runs through the last constructor,
 * which creates exeProcessDetail only if the PathInits allow it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADSeekbar is a Querydsl query type for ExePADSeekbar
 */
public class QExePADSeekbar extends EntityPathBase<ExePADSeekbar> {

    private static final long serialVersionUID = -18776083L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADSeekbar exePADSeekbar = new QExePADSeekbar("exePADSeekbar");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * The names passed to createNumber must match the entity fields, because they become the path
     * segment that the query renders.
     */
    public final NumberPath<Integer> maxValue = createNumber("maxValue", Integer.class);

    public final NumberPath<Integer> minValue = createNumber("minValue", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> value = createNumber("value", Integer.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADSeekbar(String variable) {
        this(ExePADSeekbar.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADSeekbar(Path<? extends ExePADSeekbar> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADSeekbar(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADSeekbar(PathMetadata metadata, PathInits inits) {
        this(ExePADSeekbar.class, metadata, inits);
    }

    /**
     * The field initializers above have already resolved _super's paths by the time this runs, so
     * only the association is left to decide. If it is left null, chaining
     * exeProcessDetail.anything throws NullPointerException.
     */
    public QExePADSeekbar(Class<? extends ExePADSeekbar> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
