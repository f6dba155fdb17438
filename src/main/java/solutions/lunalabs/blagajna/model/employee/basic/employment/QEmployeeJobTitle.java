/*
 * A Querydsl metadata type for building type-safe queries over EmployeeJobTitle. Each public field
 * is a path to one property, and the static instance serves as the default root alias. Every
 * constructor funnels into the last one, which uses PathInits to decide whether the employment and
 * job title association paths are built.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QJobTitle;

/**
 * QEmployeeJobTitle is a Querydsl query type for EmployeeJobTitle
 */
public class QEmployeeJobTitle extends EntityPathBase<EmployeeJobTitle> {

    private static final long serialVersionUID = 1280769850L;

    /**
     * DIRECT2 makes default roots create their direct association paths and also the paths one
     * level below those.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmployeeJobTitle employeeJobTitle = new QEmployeeJobTitle("employeeJobTitle");

    /**
     * This must stay declared above the inherited fields, because Java runs field initializers in
     * text order and those fields copy their paths from this object.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final DateTimePath<Date> dateOfStart = createDateTime("dateOfStart", Date.class);

    public final QEmployment employment;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QJobTitle jobTitle;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmployeeJobTitle(String variable) {
        this(EmployeeJobTitle.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployeeJobTitle(Path<? extends EmployeeJobTitle> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployeeJobTitle(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployeeJobTitle(PathMetadata metadata, PathInits inits) {
        this(EmployeeJobTitle.class, metadata, inits);
    }

    public QEmployeeJobTitle(Class<? extends EmployeeJobTitle> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // This is left null when the inits do not name the association, so a deeper path reached
        // through employment can fail. The nested inits are passed on so the next level can make
        // the same decision.
        this.employment = inits.isInitialized("employment") ? new QEmployment(forProperty("employment"), inits.get("employment")) : null;
        this.jobTitle = inits.isInitialized("jobTitle") ? new QJobTitle(forProperty("jobTitle")) : null;
    }

}
