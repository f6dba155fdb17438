// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachPdfToBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachPoiImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteDeliveryDocumentImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeletePoiImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveCustomerProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveRowEntryDocs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveUserProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomerProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInstanceSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePdfForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePersonalSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsHepal;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUserProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UploadProcessFile;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UploadRowEntryDoc;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADImageDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoRequest;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.transport.generic.RowEntryDocDtoRequest;
import solutions.lunalabs.hermes.transport.generic.RowEntryDocDtoResponse;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

/**
 * Stored files: the files that uploads send are kept, each as a stored file with its own guid, on
 * the owner that the upload names; storage/download/{guid} answers a kept file's bytes; removing a
 * picture, image or document clears only that file from its owner.
 */
final class FileOperations {

    private static final String DOWNLOAD = "storage/download/";

    private FileOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        // the bytes of this stand-in's kept files, by their guid
        Map<UUID, byte[]> kept = new ConcurrentHashMap<>();
        ops.put(UpdateUserProfilePicture.class, call -> {
            List<StoredFileDto> files = keep(call, kept, call.request());
            UserDtoResponse res = new UserDtoResponse();
            res.setUser(changed(call, UserDto.class, ((UserDtoRequest) call.request()).getUserGuid(), u -> files.forEach(u::setImage)));
            return StandInServer.succeeded(res);
        });
        ops.put(UpdateCustomerProfilePicture.class, call -> {
            List<StoredFileDto> files = keep(call, kept, call.request());
            CustomerDtoResponse res = new CustomerDtoResponse();
            res.setCustomer(changed(call, CustomerDto.class, ((CustomerDtoRequest) call.request()).getGuid(), c -> files.forEach(c::setImage)));
            return res;
        });
        ops.put(AttachPdfToBalanceSheet.class, call -> {
            List<StoredFileDto> files = keep(call, kept, call.request());
            BalanceSheetDtoResponse res = new BalanceSheetDtoResponse();
            res.setBalanceSheetDto(changed(call, ProjectOperations.BalanceSheet.class, ((BalanceSheetDtoRequest) call.request()).getGuid(),
                    b -> files.forEach(b::setAttachedPdf)));
            return res;
        });
        ops.put(AttachPoiImage.class, call -> {
            // the POI (the query names it) gets the images, which the answer lists for the client to add to those it shows
            List<StoredFileDto> files = keep(call, kept, null);
            PoiDtoResponse res = new PoiDtoResponse();
            res.setPointOfInterestDto(changed(call, PointOfInterestDto.class, first(call), p -> {
                p.setImages(new ArrayList<>(Objects.requireNonNullElse(p.getImages(), List.of())));
                p.getImages().addAll(files);
            }));
            res.setImages(res.getPointOfInterestDto() != null ? files : new ArrayList<>());
            return res;
        });
        ops.put(UploadProcessFile.class, call -> {
            // the picture of a running process's detail (the query names the detail)
            List<StoredFileDto> files = keep(call, kept, null);
            for (ExeProcessDto process : call.store().all(ExeProcessDto.class)) {
                for (ExeProcessDetailDto d : ProcessOperations.details(process)) {
                    if (String.valueOf(d.getGuid()).equals(first(call)) && !files.isEmpty()) {
                        d.setImage(Objects.requireNonNullElseGet(d.getImage(), ExePADImageDto::new));
                        d.getImage().setImage(files.get(0));
                        call.store().put(process);
                    }
                }
            }
            return files.isEmpty() ? null : files.get(0);
        });
        ops.put(UploadRowEntryDoc.class, call -> {
            // a new or edited document of a generic row, kept among the row's documents in its place
            RowEntryDocDto doc = ((RowEntryDocDtoRequest) call.request()).getRowEntryDoc();
            keep(call, kept, doc);
            doc.setGuid(Objects.requireNonNullElseGet(doc.getGuid(), UUID::randomUUID));
            changed(call, RowEntryDto.class, doc.getRowEntryId(), row -> {
                List<RowEntryDocDto> docs = new ArrayList<>(Objects.requireNonNullElse(row.getRowEntryDocs(), List.of()));
                docs.replaceAll(d -> doc.getGuid().equals(d.getGuid()) ? doc : d);
                if (!docs.contains(doc)) {
                    docs.add(doc);
                }
                row.setRowEntryDocs(docs);
            });
            RowEntryDocDtoResponse res = new RowEntryDocDtoResponse();
            res.setRowEntryDoc(doc);
            return res;
        });
        ops.put(UpdatePdfForm.class, call -> {
            // a code list item travels as Base64 JSON: its picked file becomes the kept one inside it
            CodeListDtoRequest req = (CodeListDtoRequest) call.request();
            ObjectMapper mapper = call.server().mapper();
            Object item = mapper.readValue(Base64.getDecoder().decode(req.getUpdateItemBase64()), call.route().item());
            keep(call, kept, item);
            req.setUpdateItemBase64(Base64.getEncoder().encodeToString(mapper.writeValueAsBytes(item)));
            return call.generic();
        });
        // the settings that carry images are saved as sent, with the kept files in place of the picked ones
        Operation settings = call -> {
            keep(call, kept, call.request());
            return call.generic();
        };
        ops.put(UpdateInstanceSettings.class, settings);
        ops.put(UpdateSettingsHepal.class, settings);
        ops.put(UpdatePersonalSettings.class, settings);

        ops.put(RemoveUserProfilePicture.class, call -> {
            UserDtoResponse res = new UserDtoResponse();
            res.setUser(changed(call, UserDto.class, first(call), u -> u.setImage(null)));
            return StandInServer.succeeded(res);
        });
        ops.put(RemoveCustomerProfilePicture.class, call -> {
            CustomerDtoResponse res = new CustomerDtoResponse();
            res.setCustomer(changed(call, CustomerDto.class, first(call), c -> c.setImage(null)));
            return res;
        });
        ops.put(DeletePoiImage.class, call -> {
            // the path names the POI, then the image (its last value); the answer has no place for the POI
            String file = call.keys().get(call.keys().size() - 1);
            without(call, PointOfInterestDto.class, PointOfInterestDto::getImages, i -> file.equals(String.valueOf(i.getGuid())));
            return StandInServer.empty(call.resType());
        });
        ops.put(DeleteDeliveryDocumentImage.class, call -> {
            // a delivery document's images are the photos of its delivery confirmation
            without(call, DeliveryConfirmationDto.class, DeliveryConfirmationDto::getPhotos, i -> String.valueOf(i.getGuid()).equals(first(call)));
            return StandInServer.empty(call.resType());
        });
        ops.put(RemoveRowEntryDocs.class, call -> {
            List<UUID> removed = Objects.requireNonNullElse(((GenericDtoRequest) call.request()).getDocumentIds(), List.of());
            GenericDtoResponse res = new GenericDtoResponse();
            res.setRowEntry(without(call, RowEntryDto.class, RowEntryDto::getRowEntryDocs, d -> removed.contains(d.getGuid())));
            return res;
        });

        Operation download = call -> {
            String path = call.keys().get(0);
            UUID guid = path.startsWith(DOWNLOAD) ? StandInServer.uuid(path.substring(DOWNLOAD.length())) : null;
            return guid == null ? null : kept.get(guid);
        };
        // downloads of other modules are answered by their own operation
        ops.merge(FileDownloader.class, download, (other, mine) -> call -> {
            Object answer = mine.answer(call);
            return answer != null ? answer : other.answer(call);
        });
    }

    /**
     * Keeps each file that the call uploads as a stored file with a new guid and the upload's file
     * name, whose bytes storage/download serves. Inside the given object (the request, or the item
     * that it carries) the picked file that the upload sends (one with a local path and that name)
     * becomes the kept one. Answers the kept files, in the order uploaded.
     */
    private static List<StoredFileDto> keep(Call call, Map<UUID, byte[]> kept, Object within) {
        List<StoredFileDto> picked = new ArrayList<>();
        picked(within, picked, 0);
        List<StoredFileDto> files = new ArrayList<>();
        for (Call.Upload upload : call.files()) {
            StoredFileDto file = picked.stream().filter(p -> Objects.equals(p.getFilename(), upload.filename())).findFirst().orElseGet(StoredFileDto::new);
            picked.remove(file);
            file.setGuid(UUID.randomUUID());
            file.setFilename(upload.filename());
            file.setAbsolutePath(null);
            kept.put(file.getGuid(), upload.bytes());
            files.add(file);
        }
        return files;
    }

    /** The picked files (stored files with a local path) in an object of the program, its fields and lists. */
    private static void picked(Object o, List<StoredFileDto> found, int depth) {
        if (o instanceof StoredFileDto file && file.getAbsolutePath() != null) {
            found.add(file);
        } else if (o instanceof Collection<?> c) {
            c.forEach(item -> picked(item, found, depth));
        } else if (o != null && depth < 3 && o.getClass().getName().startsWith("solutions.")) {
            for (Field f : StandInServer.fields(o.getClass())) {
                picked(StandInServer.property(o, f.getName()), found, depth + 1);
            }
        }
    }

    /** The stored item of the type with this guid, changed and stored again, as the client reads it back; null where none is stored. */
    private static <T extends BaseDtoModel> T changed(Call call, Class<T> type, Object guid, Consumer<T> change) {
        T owner = StockOperations.find(call.store(), type, guid);
        if (owner == null) {
            return null;
        }
        change.accept(owner);
        return call.store().copy(call.store().put(owner), type);
    }

    /** Each stored item of the type without the entries of its list that `which` picks, stored again; answers the last one changed, or null. */
    private static <T extends BaseDtoModel, I> T without(Call call, Class<T> type, Function<T, List<I>> list, Predicate<I> which) {
        T changed = null;
        for (T owner : call.store().all(type)) {
            if (list.apply(owner) != null && list.apply(owner).removeIf(which)) {
                changed = call.store().copy(call.store().put(owner), type);
            }
        }
        return changed;
    }

    /** The first value that the call names (its path variable or query value), or null. */
    private static String first(Call call) {
        return call.keys().isEmpty() ? null : call.keys().get(0);
    }
}
