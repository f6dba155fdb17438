/*
 * Describes the WorkLeaveChange entity for Querydsl queries, including association paths to the
 * user who made the change, the employee and the balance sheet. Every constructor funnels into the
 * three-argument one, which builds each association path only when the supplied PathInits enables
 * that property and otherwise leaves it null. The default inits are DIRECT2, so the static root
 * and variable-based instances get the associations and their own direct associations already
 * built. Base-model properties come from the _super path over this same instance.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.employee.wtbalancesheet.QWorkTimeBalanceSheet;
import solutions.lunalabs.hermes.enums.WorkLeaveChangeTarget;

/**
 * QWorkLeaveChange is a Querydsl query type for WorkLeaveChange
 */
public class QWorkLeaveChange extends EntityPathBase<WorkLeaveChange> {

    private static final long serialVersionUID = -980480059L;

    /**
     * DIRECT2 initializes association paths two levels deep, for example workLeaveChange.employee
     * and that employee's own associations; anything deeper stays null unless built explicitly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root variable "workLeaveChange", built with the DIRECT2 inits.
     */
    public static final QWorkLeaveChange workLeaveChange = new QWorkLeaveChange("workLeaveChange");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Null when the inits in use do not enable "changedBy"; navigating through it then throws a
     * NullPointerException, so custom inits must include every association a query follows.
     */
    public final QUser changedBy;

    public final DateTimePath<LocalDateTime> changeTime = createDateTime("changeTime", LocalDateTime.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee employee;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> newValue = createNumber("newValue", Integer.class);

    public final NumberPath<Integer> oldValue = createNumber("oldValue", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final EnumPath<WorkLeaveChangeTarget> workLeaveChangeTarget = createEnum("workLeaveChangeTarget", WorkLeaveChangeTarget.class);

    /**
     * Filled like changedBy, so it is null unless "workTimeBalanceSheet" is enabled in the inits.
     */
    public final QWorkTimeBalanceSheet workTimeBalanceSheet;

    public QWorkLeaveChange(String variable) {
        this(WorkLeaveChange.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkLeaveChange(Path<? extends WorkLeaveChange> path) {
        // PathInits.getFor derives the inits that apply at this path's position, using DIRECT2 as
        // the default.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkLeaveChange(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkLeaveChange(PathMetadata metadata, PathInits inits) {
        this(WorkLeaveChange.class, metadata, inits);
    }

    /**
     * super is called first so that forProperty can build child metadata under this path. Each
     * child gets inits.get(name), which keeps the depth limit shrinking at each level of nesting.
     */
    public QWorkLeaveChange(Class<? extends WorkLeaveChange> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.changedBy = inits.isInitialized("changedBy") ? new QUser(forProperty("changedBy"), inits.get("changedBy")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.workTimeBalanceSheet = inits.isInitialized("workTimeBalanceSheet") ? new QWorkTimeBalanceSheet(forProperty("workTimeBalanceSheet"), inits.get("workTimeBalanceSheet")) : null;
    }

}
