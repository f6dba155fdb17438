/*
 * Gives Querydsl typed paths for ExePADDropdown, covering its chosen value and its list of
 * selectable values next to the base model fields shared through _super. The static instance is
 * built with DIRECT2, which makes its exeProcessDetail path ready for chaining. Instances created
 * from a path or from metadata get their depth from PathInits.getFor instead.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADDropdown is a Querydsl query type for ExePADDropdown
 */
public class QExePADDropdown extends EntityPathBase<ExePADDropdown> {

    private static final long serialVersionUID = -2010781441L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The alias exePADDropdown appears in the rendered query, so two uses of this entity in one
     * query need separate instances with distinct names.
     */
    public static final QExePADDropdown exePADDropdown = new QExePADDropdown("exePADDropdown");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * A collection path over strings: any() builds conditions that hold if some element matches,
     * and get(i) addresses one position, each as a StringPath; the element paths also use DIRECT2.
     */
    public final ListPath<String, com.querydsl.core.types.dsl.StringPath> selectableValues = this.<String, com.querydsl.core.types.dsl.StringPath>createList("selectableValues", String.class, com.querydsl.core.types.dsl.StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADDropdown(String variable) {
        this(ExePADDropdown.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADDropdown(Path<? extends ExePADDropdown> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADDropdown(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADDropdown(PathMetadata metadata, PathInits inits) {
        this(ExePADDropdown.class, metadata, inits);
    }

    public QExePADDropdown(Class<? extends ExePADDropdown> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
