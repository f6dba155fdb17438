/*
 * Lets Querydsl queries filter and project ExePADRadio instances by their chosen value, their list
 * of selectable values and the owning QExeProcessDetail. Inherited columns come from the
 * QBaseModel in _super. Every constructor ends in the last one, which builds the exeProcessDetail
 * path only when the given PathInits mark it initialized.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADRadio is a Querydsl query type for ExePADRadio
 */
public class QExePADRadio extends EntityPathBase<ExePADRadio> {

    private static final long serialVersionUID = 718489037L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root whose variable name becomes the query alias. A query that joins two radio
     * entities needs a second instance built with another variable, since reusing this one gives
     * both sides the same alias.
     */
    public static final QExePADRadio exePADRadio = new QExePADRadio("exePADRadio");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Collection path over the string elements, so individual options are tested through any() or
     * a join, while value stays a separate single string.
     */
    public final ListPath<String, StringPath> selectableValues = this.<String, StringPath>createList("selectableValues", String.class, StringPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADRadio(String variable) {
        this(ExePADRadio.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADRadio(Path<? extends ExePADRadio> path) {
        // PathInits.getFor picks the inits from the metadata: a root variable gets INITS, while a
        // nested property path gets fewer levels, so exeProcessDetail may be null there.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADRadio(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADRadio(PathMetadata metadata, PathInits inits) {
        this(ExePADRadio.class, metadata, inits);
    }

    public QExePADRadio(Class<? extends ExePADRadio> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
