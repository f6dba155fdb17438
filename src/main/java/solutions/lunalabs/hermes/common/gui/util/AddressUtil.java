/*
 * Provides country data and Slovenian postcode lookups for address input. It builds a sorted list
 * of every ISO country with a display name in the configured locale, finds a holder by code in
 * such a list, and names a single country code. A static table maps four-digit Slovenian postcodes
 * to names and is searched in both directions, but only when the selected holder's code is "SI".
 * The table is filled once at class load and only read afterwards, and the class keeps no other
 * state. Country names come from DefaultProperties' locale at call time, so a locale change shows
 * up in the next call but not in lists already built.
 */
package solutions.lunalabs.hermes.common.gui.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.general.input.address.CountryHolder;

/**
 * Holds no instance state and every member is static, so callers use the class name directly and
 * nothing here needs to be constructed.
 */
@Slf4j
public class AddressUtil {

	/**
	 * Keys are postcode strings compared exactly, so "1000" matches but " 1000" does not. Values
	 * are the names returned to callers. Several values repeat under different keys (Logatec under
	 * 1370 and 1371), so the map gives one name per code but not one code per name. Being a
	 * HashMap, its iteration order is not the insertion order below.
	 */
	private static final Map<String, String> slovenianPostOffices = new HashMap<>();


	static {
		// Runs during class initialization, which the JVM finishes before any static method here
		// executes, so every lookup sees the full table. The puts run in order, and a repeated key
		// would keep only its last value.
		slovenianPostOffices.put("1000", "Ljubljana");
		slovenianPostOffices.put("1001", "Ljubljana - P.P.");
		slovenianPostOffices.put("1210", "Ljubljana - Šentvid");
		slovenianPostOffices.put("1211", "Ljubljana - Šmartno");
		slovenianPostOffices.put("1215", "Medvode");
		slovenianPostOffices.put("1216", "Smlednik");
		slovenianPostOffices.put("1217", "Vodice");
		slovenianPostOffices.put("1218", "Komenda");
		slovenianPostOffices.put("1219", "Laze v Tuhinju");
		slovenianPostOffices.put("1221", "Motnik");
		slovenianPostOffices.put("1222", "Trojane");
		slovenianPostOffices.put("1223", "Blagovica");
		slovenianPostOffices.put("1225", "Lukovica");
		slovenianPostOffices.put("1230", "Domžale");
		slovenianPostOffices.put("1231", "Ljubljana - Črnuče");
		slovenianPostOffices.put("1233", "Dob");
		slovenianPostOffices.put("1234", "Mengeš");
		slovenianPostOffices.put("1235", "Radomlje");
		slovenianPostOffices.put("1236", "Trzin");
		slovenianPostOffices.put("1241", "Kamnik");
		slovenianPostOffices.put("1242", "Stahovica");
		slovenianPostOffices.put("1251", "Moravče");
		slovenianPostOffices.put("1252", "Vače");
		slovenianPostOffices.put("1260", "Ljubljana - Polje");
		slovenianPostOffices.put("1261", "Ljubljana - Dobrunje");
		slovenianPostOffices.put("1262", "Dol pri Ljubljani");
		slovenianPostOffices.put("1270", "Litija");
		slovenianPostOffices.put("1272", "Polšnik");
		slovenianPostOffices.put("1273", "Dole pri Litiji");
		slovenianPostOffices.put("1274", "Gabrovka");
		slovenianPostOffices.put("1275", "Šmartno pri Litiji");
		slovenianPostOffices.put("1276", "Primskovo");
		slovenianPostOffices.put("1281", "Kresnice");
		slovenianPostOffices.put("1282", "Sava");
		slovenianPostOffices.put("1290", "Grosuplje");
		slovenianPostOffices.put("1291", "Škofljica");
		slovenianPostOffices.put("1292", "Ig");
		slovenianPostOffices.put("1293", "Šmarje - Sap");
		slovenianPostOffices.put("1294", "Višnja Gora");
		slovenianPostOffices.put("1295", "Ivančna Gorica");
		slovenianPostOffices.put("1296", "Šentvid pri Stični");
		slovenianPostOffices.put("1301", "Krka");
		slovenianPostOffices.put("1303", "Zagradec");
		slovenianPostOffices.put("1310", "Ribnica");
		slovenianPostOffices.put("1311", "Turjak");
		slovenianPostOffices.put("1312", "Videm - Dobrepolje");
		slovenianPostOffices.put("1313", "Struge");
		slovenianPostOffices.put("1314", "Rob");
		slovenianPostOffices.put("1315", "Velike Lašče");
		slovenianPostOffices.put("1316", "Ortnek");
		slovenianPostOffices.put("1317", "Sodražica");
		slovenianPostOffices.put("1318", "Loški Potok");
		slovenianPostOffices.put("1319", "Draga");
		slovenianPostOffices.put("1330", "Kočevje");
		slovenianPostOffices.put("1331", "Dolenja vas");
		slovenianPostOffices.put("1332", "Stara Cerkev");
		slovenianPostOffices.put("1336", "Kostel");
		slovenianPostOffices.put("1337", "Osilnica");
		slovenianPostOffices.put("1338", "Kočevska Reka");
		slovenianPostOffices.put("1351", "Brezovica pri Ljubljani");
		slovenianPostOffices.put("1352", "Preserje");
		slovenianPostOffices.put("1353", "Borovnica");
		slovenianPostOffices.put("1354", "Horjul");
		slovenianPostOffices.put("1355", "Polhov Gradec");
		slovenianPostOffices.put("1356", "Dobrova");
		slovenianPostOffices.put("1357", "Notranje Gorice");
		slovenianPostOffices.put("1358", "Log pri Brezovici");
		slovenianPostOffices.put("1360", "Vrhnika");
		slovenianPostOffices.put("1370", "Logatec");
		// Second code for the same name as the line above, so checkPostOfficeCodeForCity can
		// answer "Logatec" with either 1370 or 1371, depending on HashMap order.
		slovenianPostOffices.put("1371", "Logatec");
		slovenianPostOffices.put("1372", "Hotedršica");
		slovenianPostOffices.put("1373", "Rovte");
		slovenianPostOffices.put("1380", "Cerknica");
		slovenianPostOffices.put("1381", "Rakek");
		slovenianPostOffices.put("1382", "Begunje pri Cerknici");
		slovenianPostOffices.put("1384", "Grahovo");
		slovenianPostOffices.put("1385", "Nova vas");
		slovenianPostOffices.put("1386", "Stari trg pri Ložu");
		slovenianPostOffices.put("1410", "Zagorje ob Savi");
		slovenianPostOffices.put("1411", "Izlake");
		slovenianPostOffices.put("1412", "Kisovec");
		slovenianPostOffices.put("1413", "Čemšenik");
		slovenianPostOffices.put("1414", "Podkum");
		slovenianPostOffices.put("1420", "Trbovlje");
		slovenianPostOffices.put("1423", "Dobovec");
		slovenianPostOffices.put("1430", "Hrastnik");
		slovenianPostOffices.put("1431", "Dol pri Hrastniku");
		slovenianPostOffices.put("1432", "Zidani Most");
		slovenianPostOffices.put("1433", "Radeče");
		slovenianPostOffices.put("1434", "Loka pri Zidanem Mostu");
		// As with 1000/1001, each regional block pairs a round code with a following one whose
		// name ends in " - P.P.". That suffix is part of the stored value, so a reverse lookup
		// must include it in full.
		slovenianPostOffices.put("2000", "Maribor");
		slovenianPostOffices.put("2001", "Maribor - P.P.");
		slovenianPostOffices.put("2201", "Zgornja Kungota");
		slovenianPostOffices.put("2204", "Miklavž na Dravskem polju");
		slovenianPostOffices.put("2205", "Starše");
		slovenianPostOffices.put("2206", "Marjeta na Dravskem polju");
		slovenianPostOffices.put("2208", "Pohorje");
		slovenianPostOffices.put("2211", "Pesnica pri Mariboru");
		slovenianPostOffices.put("2212", "Šentilj v Slovenskih goricah");
		slovenianPostOffices.put("2213", "Zgornja Velka");
		slovenianPostOffices.put("2214", "Sladki Vrh");
		slovenianPostOffices.put("2215", "Ceršak");
		slovenianPostOffices.put("2221", "Jarenina");
		slovenianPostOffices.put("2222", "Jakobski Dol");
		slovenianPostOffices.put("2223", "Jurovski Dol");
		slovenianPostOffices.put("2229", "Malečnik");
		slovenianPostOffices.put("2230", "Lenart v Slovenskih goricah");
		slovenianPostOffices.put("2231", "Pernica");
		slovenianPostOffices.put("2232", "Voličina");
		slovenianPostOffices.put("2233", "Sv. Ana v Slovenskih goricah");
		slovenianPostOffices.put("2234", "Benedikt");
		slovenianPostOffices.put("2235", "Sv. Trojica v Slovenskih goricah");
		slovenianPostOffices.put("2236", "Cerkvenjak");
		slovenianPostOffices.put("2241", "Spodnji Duplek");
		slovenianPostOffices.put("2242", "Zgornja Korena");
		slovenianPostOffices.put("2250", "Ptuj");
		slovenianPostOffices.put("2252", "Dornava");
		slovenianPostOffices.put("2253", "Destrnik");
		slovenianPostOffices.put("2254", "Trnovska vas");
		slovenianPostOffices.put("2255", "Vitomarci");
		slovenianPostOffices.put("2256", "Juršinc");
		slovenianPostOffices.put("2257", "Polenšak");
		slovenianPostOffices.put("2258", "Sveti Tomaž");
		slovenianPostOffices.put("2259", "Ivanjkovci");
		slovenianPostOffices.put("2270", "Ormož");
		slovenianPostOffices.put("2272", "Gorišnica");
		slovenianPostOffices.put("2273", "Podgorci");
		slovenianPostOffices.put("2274", "Velika Nedelja");
		slovenianPostOffices.put("2275", "Miklavž pri Ormožu");
		slovenianPostOffices.put("2276", "Kog");
		slovenianPostOffices.put("2277", "Središče ob Dravi");
		slovenianPostOffices.put("2281", "Markovci");
		slovenianPostOffices.put("2282", "Cirkulane");
		slovenianPostOffices.put("2283", "Zavrč");
		slovenianPostOffices.put("2284", "Videm pri Ptuju");
		slovenianPostOffices.put("2285", "Zgornji Leskovec");
		slovenianPostOffices.put("2286", "Podlehnik");
		slovenianPostOffices.put("2287", "Žetale");
		slovenianPostOffices.put("2288", "Hajdina");
		slovenianPostOffices.put("2289", "Stoperce");
		slovenianPostOffices.put("2310", "Slovenska Bistrica");
		slovenianPostOffices.put("2311", "Hoče");
		slovenianPostOffices.put("2312", "Orehova vas");
		slovenianPostOffices.put("2313", "Fram");
		slovenianPostOffices.put("2314", "Zgornja Polskava");
		slovenianPostOffices.put("2315", "Šmartno na Pohorju");
		slovenianPostOffices.put("2316", "Zgornja Ložnica");
		slovenianPostOffices.put("2317", "Oplotnica");
		slovenianPostOffices.put("2318", "Laporje");
		slovenianPostOffices.put("2319", "Poljčane");
		slovenianPostOffices.put("2321", "Makole");
		slovenianPostOffices.put("2322", "Majšperk");
		slovenianPostOffices.put("2323", "Ptujska Gora");
		slovenianPostOffices.put("2324", "Lovrenc na Dravskem polju");
		slovenianPostOffices.put("2325", "Kidričevo");
		slovenianPostOffices.put("2326", "Cirkovce");
		slovenianPostOffices.put("2327", "Rače");
		slovenianPostOffices.put("2331", "Pragersko");
		slovenianPostOffices.put("2341", "Limbuš");
		slovenianPostOffices.put("2342", "Ruše");
		slovenianPostOffices.put("2343", "Fala");
		slovenianPostOffices.put("2344", "Lovrenc na Pohorju");
		slovenianPostOffices.put("2345", "Bistrica ob Dravi");
		slovenianPostOffices.put("2351", "Kamnica");
		slovenianPostOffices.put("2352", "Selnica ob Dravi");
		slovenianPostOffices.put("2353", "Sveti Duh na Ostrem Vrhu");
		slovenianPostOffices.put("2354", "Bresternica");
		slovenianPostOffices.put("2360", "Radlje ob Dravi");
		slovenianPostOffices.put("2361", "Ožbalt");
		slovenianPostOffices.put("2362", "Kapla");
		slovenianPostOffices.put("2363", "Podvelka");
		slovenianPostOffices.put("2364", "Ribnica na Pohorju");
		slovenianPostOffices.put("2365", "Vuhred");
		slovenianPostOffices.put("2366", "Muta");
		slovenianPostOffices.put("2367", "Vuzenica");
		slovenianPostOffices.put("2370", "Dravograd");
		slovenianPostOffices.put("2371", "Trbonje");
		slovenianPostOffices.put("2372", "Libeliče");
		slovenianPostOffices.put("2373", "Šentjanž pri Dravogradu");
		slovenianPostOffices.put("2380", "Slovenj Gradec");
		slovenianPostOffices.put("2381", "Podgorje pri Slovenj Gradcu");
		slovenianPostOffices.put("2382", "Mislinja");
		slovenianPostOffices.put("2383", "Šmartno pri Slovenj Gradcu");
		slovenianPostOffices.put("2390", "Ravne na Koroškem");
		slovenianPostOffices.put("2391", "Prevalje");
		slovenianPostOffices.put("2392", "Mežica");
		slovenianPostOffices.put("2393", "Črna na Koroškem");
		slovenianPostOffices.put("2394", "Kotlje");
		slovenianPostOffices.put("3000", "Celje");
		slovenianPostOffices.put("3001", "Celje - P.P.");
		slovenianPostOffices.put("3201", "Šmartno v Rožni dolini");
		slovenianPostOffices.put("3202", "Ljubečna");
		slovenianPostOffices.put("3203", "Nova Cerkev");
		slovenianPostOffices.put("3205", "Vitanje");
		slovenianPostOffices.put("3206", "Stranice");
		slovenianPostOffices.put("3210", "Slovenske Konjice");
		slovenianPostOffices.put("3211", "Škofja vas");
		slovenianPostOffices.put("3212", "Vojnik");
		slovenianPostOffices.put("3213", "Frankolovo");
		slovenianPostOffices.put("3214", "Zreče");
		slovenianPostOffices.put("3215", "Loče");
		slovenianPostOffices.put("3220", "Štore");
		slovenianPostOffices.put("3221", "Teharje");
		slovenianPostOffices.put("3222", "Dramlje");
		slovenianPostOffices.put("3223", "Loka pri Žusmu");
		slovenianPostOffices.put("3224", "Dobje pri Planini");
		slovenianPostOffices.put("3225", "Planina pri Sevnici");
		slovenianPostOffices.put("3230", "Šentjur");
		slovenianPostOffices.put("3231", "Grobelno");
		slovenianPostOffices.put("3232", "Ponikva");
		slovenianPostOffices.put("3233", "Kalobje");
		slovenianPostOffices.put("3240", "Šmarje pri Jelšah");
		slovenianPostOffices.put("3241", "Podplat");
		slovenianPostOffices.put("3250", "Rogaška Slatina");
		slovenianPostOffices.put("3252", "Rogatec");
		slovenianPostOffices.put("3253", "Pristava pri Mestinju");
		slovenianPostOffices.put("3254", "Podčetrtek");
		slovenianPostOffices.put("3255", "Buče");
		slovenianPostOffices.put("3256", "Bistrica ob Sotli");
		slovenianPostOffices.put("3257", "Podsreda");
		slovenianPostOffices.put("3260", "Kozje");
		slovenianPostOffices.put("3261", "Lesično");
		slovenianPostOffices.put("3262", "Prevorje");
		slovenianPostOffices.put("3263", "Gorica pri Slivnici");
		slovenianPostOffices.put("3264", "Sveti Štefan");
		slovenianPostOffices.put("3270", "Laško");
		slovenianPostOffices.put("3271", "Šentrupert");
		slovenianPostOffices.put("3272", "Rimske Toplice");
		slovenianPostOffices.put("3273", "Jurklošter");
		slovenianPostOffices.put("3301", "Petrovče");
		slovenianPostOffices.put("3302", "Griže");
		slovenianPostOffices.put("3303", "Gomilsko");
		slovenianPostOffices.put("3304", "Tabor");
		slovenianPostOffices.put("3305", "Vransko");
		slovenianPostOffices.put("3310", "Žalec");
		slovenianPostOffices.put("3311", "Šempeter v Savinjski dolini");
		slovenianPostOffices.put("3312", "Prebold");
		slovenianPostOffices.put("3313", "Polzela");
		slovenianPostOffices.put("3314", "Braslovče");
		slovenianPostOffices.put("3320", "Velenje");
		slovenianPostOffices.put("3322", "Velenje - P.P.");
		slovenianPostOffices.put("3325", "Šoštanj");
		slovenianPostOffices.put("3326", "Topolšica");
		slovenianPostOffices.put("3327", "Šmartno ob Paki");
		slovenianPostOffices.put("3330", "Mozirje");
		slovenianPostOffices.put("3331", "Nazarje");
		slovenianPostOffices.put("3332", "Rečica ob Savinji");
		slovenianPostOffices.put("3333", "Ljubno ob Savinji");
		slovenianPostOffices.put("3334", "Luče");
		slovenianPostOffices.put("3335", "Solčava");
		slovenianPostOffices.put("3341", "Šmartno ob Dreti");
		slovenianPostOffices.put("3342", "Gornji Grad");
		slovenianPostOffices.put("4000", "Kranj");
		slovenianPostOffices.put("4001", "Kranj - P.P.");
		slovenianPostOffices.put("4201", "Zgornja Besnica");
		slovenianPostOffices.put("4202", "Naklo");
		slovenianPostOffices.put("4203", "Duplje");
		slovenianPostOffices.put("4204", "Golnik");
		slovenianPostOffices.put("4205", "Preddvor");
		slovenianPostOffices.put("4206", "Zgornje Jezersko");
		slovenianPostOffices.put("4207", "Cerklje na Gorenjskem");
		slovenianPostOffices.put("4208", "Šenčur");
		slovenianPostOffices.put("4209", "Žabnica");
		slovenianPostOffices.put("4210", "Brnik - Aerodrom");
		slovenianPostOffices.put("4211", "Mavčiče");
		slovenianPostOffices.put("4212", "Visoko");
		slovenianPostOffices.put("4220", "Škofja Loka");
		slovenianPostOffices.put("4223", "Poljane nad Škofjo Loko");
		slovenianPostOffices.put("4224", "Gorenja vas");
		slovenianPostOffices.put("4225", "Sovodenj");
		slovenianPostOffices.put("4226", "Žiri");
		slovenianPostOffices.put("4227", "Selca");
		slovenianPostOffices.put("4228", "Železniki");
		slovenianPostOffices.put("4229", "Sorica");
		slovenianPostOffices.put("4240", "Radovljica");
		slovenianPostOffices.put("4243", "Brezje");
		slovenianPostOffices.put("4244", "Podnart");
		slovenianPostOffices.put("4245", "Kropa");
		slovenianPostOffices.put("4246", "Kamna Gorica");
		slovenianPostOffices.put("4247", "Zgornje Gorje");
		slovenianPostOffices.put("4248", "Lesce");
		slovenianPostOffices.put("4260", "Bled");
		slovenianPostOffices.put("4263", "Bohinjska Bela");
		slovenianPostOffices.put("4264", "Bohinjska Bistrica");
		slovenianPostOffices.put("4265", "Bohinjsko jezero");
		slovenianPostOffices.put("4267", "Srednja vas v Bohinju");
		slovenianPostOffices.put("4270", "Jesenice");
		slovenianPostOffices.put("4273", "Blejska Dobrava");
		slovenianPostOffices.put("4274", "Žirovnica");
		slovenianPostOffices.put("4275", "Begunje na Gorenjskem");
		slovenianPostOffices.put("4276", "Hrušica");
		slovenianPostOffices.put("4280", "Kranjska Gora");
		slovenianPostOffices.put("4281", "Mojstrana");
		slovenianPostOffices.put("4282", "Gozd Martuljek");
		slovenianPostOffices.put("4283", "Rateče - Planica");
		slovenianPostOffices.put("4290", "Tržič");
		slovenianPostOffices.put("4294", "Križe");
		slovenianPostOffices.put("5000", "Nova Gorica");
		slovenianPostOffices.put("5001", "Nova Gorica - P.P.");
		slovenianPostOffices.put("5210", "Deskle");
		slovenianPostOffices.put("5211", "Kojsko");
		slovenianPostOffices.put("5212", "Dobrovo v Brdih");
		slovenianPostOffices.put("5213", "Kanal");
		slovenianPostOffices.put("5214", "Kal nad Kanalom");
		slovenianPostOffices.put("5215", "Ročinj");
		slovenianPostOffices.put("5216", "Most na Soči");
		slovenianPostOffices.put("5220", "Tolmin");
		slovenianPostOffices.put("5222", "Kobarid");
		slovenianPostOffices.put("5223", "Breginj");
		slovenianPostOffices.put("5224", "Srpenica");
		slovenianPostOffices.put("5230", "Bovec");
		slovenianPostOffices.put("5231", "Log pod Mangartom");
		slovenianPostOffices.put("5232", "Soča");
		slovenianPostOffices.put("5242", "Grahovo ob Bači");
		slovenianPostOffices.put("5243", "Podbrdo");
		slovenianPostOffices.put("5250", "Solkan");
		slovenianPostOffices.put("5251", "Grgar");
		slovenianPostOffices.put("5252", "Trnovo pri Gorici");
		slovenianPostOffices.put("5253", "Čepovan");
		slovenianPostOffices.put("5261", "Šempas");
		slovenianPostOffices.put("5262", "Črniče");
		slovenianPostOffices.put("5263", "Dobravlje");
		slovenianPostOffices.put("5270", "Ajdovščina");
		slovenianPostOffices.put("5271", "Vipava");
		slovenianPostOffices.put("5272", "Podnanos");
		slovenianPostOffices.put("5273", "Col");
		slovenianPostOffices.put("5274", "Črni Vrh nad Idrijo");
		slovenianPostOffices.put("5275", "Godovič");
		slovenianPostOffices.put("5280", "Idrija");
		slovenianPostOffices.put("5281", "Spodnja Idrija");
		slovenianPostOffices.put("5282", "Cerkno");
		slovenianPostOffices.put("5283", "Slap ob Idrijci");
		slovenianPostOffices.put("5290", "Šempeter pri Gorici");
		slovenianPostOffices.put("5291", "Miren");
		slovenianPostOffices.put("5292", "Renče");
		slovenianPostOffices.put("5293", "Volčja Draga");
		slovenianPostOffices.put("5294", "Dornberk");
		slovenianPostOffices.put("5295", "Branik");
		slovenianPostOffices.put("5296", "Kostanjevica na Krasu");
		slovenianPostOffices.put("5297", "Prvačina");
		// A slash joins two forms of the name in one value, as in "Koper/Capodistria". A reverse
		// lookup matches only the whole string, never either half.
		slovenianPostOffices.put("6000", "Koper/Capodistria");
		slovenianPostOffices.put("6001", "Koper/Capodistria - P.P.");
		slovenianPostOffices.put("6210", "Sežana");
		slovenianPostOffices.put("6215", "Divača");
		slovenianPostOffices.put("6216", "Podgorje");
		slovenianPostOffices.put("6217", "Vremski Britof");
		slovenianPostOffices.put("6219", "Lokev");
		slovenianPostOffices.put("6221", "Dutovlje");
		slovenianPostOffices.put("6222", "Štanjel");
		slovenianPostOffices.put("6223", "Komen");
		slovenianPostOffices.put("6224", "Senožeče");
		slovenianPostOffices.put("6225", "Hruševje");
		slovenianPostOffices.put("6230", "Postojna");
		slovenianPostOffices.put("6232", "Planina");
		slovenianPostOffices.put("6240", "Kozina");
		slovenianPostOffices.put("6242", "Materija");
		slovenianPostOffices.put("6243", "Obrov");
		slovenianPostOffices.put("6244", "Podgrad");
		slovenianPostOffices.put("6250", "Ilirska Bistrica");
		slovenianPostOffices.put("6251", "Ilirska Bistrica-Trnovo");
		slovenianPostOffices.put("6253", "Knežak");
		slovenianPostOffices.put("6254", "Jelšane");
		slovenianPostOffices.put("6255", "Prem");
		slovenianPostOffices.put("6256", "Košana");
		slovenianPostOffices.put("6257", "Pivka");
		slovenianPostOffices.put("6258", "Prestranek");
		slovenianPostOffices.put("6271", "Dekani");
		slovenianPostOffices.put("6272", "Gračišče");
		slovenianPostOffices.put("6273", "Marezige");
		slovenianPostOffices.put("6274", "Šmarje");
		slovenianPostOffices.put("6275", "Črni Kal");
		slovenianPostOffices.put("6276", "Pobegi");
		slovenianPostOffices.put("6280", "Ankaran/Ancarano");
		slovenianPostOffices.put("6281", "Škofije");
		slovenianPostOffices.put("6310", "Izola/Isola");
		slovenianPostOffices.put("6320", "Portorož/Portorose");
		slovenianPostOffices.put("6330", "Piran/Pirano");
		slovenianPostOffices.put("6333", "Sečovlje/Sicciole");
		slovenianPostOffices.put("8000", "Novo mesto");
		slovenianPostOffices.put("8001", "Novo mesto - P.P.");
		slovenianPostOffices.put("8210", "Trebnje");
		slovenianPostOffices.put("8211", "Dobrnič");
		slovenianPostOffices.put("8212", "Velika Loka");
		slovenianPostOffices.put("8213", "Veliki Gaber");
		slovenianPostOffices.put("8216", "Mirna Peč");
		slovenianPostOffices.put("8220", "Šmarješke Toplice");
		slovenianPostOffices.put("8222", "Otočec");
		slovenianPostOffices.put("8230", "Mokronog");
		slovenianPostOffices.put("8231", "Trebelno");
		// Repeats the name stored under 3271, so a reverse lookup of that name can return either
		// code.
		slovenianPostOffices.put("8232", "Šentrupert");
		slovenianPostOffices.put("8233", "Mirna");
		slovenianPostOffices.put("8250", "Brežice");
		slovenianPostOffices.put("8251", "Čatež ob Savi");
		slovenianPostOffices.put("8253", "Artiče");
		slovenianPostOffices.put("8254", "Globoko");
		slovenianPostOffices.put("8255", "Pišece");
		slovenianPostOffices.put("8256", "Sromlje");
		slovenianPostOffices.put("8257", "Dobova");
		slovenianPostOffices.put("8258", "Kapele");
		slovenianPostOffices.put("8259", "Bizeljsko");
		slovenianPostOffices.put("8261", "Jesenice na Dolenjskem");
		slovenianPostOffices.put("8262", "Krška vas");
		slovenianPostOffices.put("8263", "Cerklje ob Krki");
		slovenianPostOffices.put("8270", "Krško");
		slovenianPostOffices.put("8272", "Zdole");
		slovenianPostOffices.put("8273", "Leskovec pri Krškem");
		slovenianPostOffices.put("8274", "Raka");
		slovenianPostOffices.put("8275", "Škocjan");
		slovenianPostOffices.put("8276", "Bučka");
		slovenianPostOffices.put("8280", "Brestanica");
		slovenianPostOffices.put("8281", "Senovo");
		slovenianPostOffices.put("8282", "Koprivnica");
		slovenianPostOffices.put("8283", "Blanca");
		slovenianPostOffices.put("8290", "Sevnica");
		slovenianPostOffices.put("8292", "Zabukovje");
		slovenianPostOffices.put("8293", "Studenec");
		slovenianPostOffices.put("8294", "Boštanj");
		slovenianPostOffices.put("8295", "Tržišče");
		slovenianPostOffices.put("8296", "Krmelj");
		slovenianPostOffices.put("8297", "Šentjanž");
		slovenianPostOffices.put("8310", "Šentjernej");
		slovenianPostOffices.put("8311", "Kostanjevica na Krki");
		slovenianPostOffices.put("8312", "Podbočje");
		slovenianPostOffices.put("8321", "Brusnice");
		slovenianPostOffices.put("8322", "Stopiče");
		slovenianPostOffices.put("8323", "Uršna sela");
		slovenianPostOffices.put("8330", "Metlika");
		slovenianPostOffices.put("8331", "Suhor");
		slovenianPostOffices.put("8332", "Gradac");
		slovenianPostOffices.put("8333", "Semič");
		slovenianPostOffices.put("8340", "Črnomelj");
		slovenianPostOffices.put("8341", "Adlešiči");
		slovenianPostOffices.put("8342", "Stari trg ob Kolpi");
		slovenianPostOffices.put("8343", "Dragatuš");
		slovenianPostOffices.put("8344", "Vinica");
		slovenianPostOffices.put("8350", "Dolenjske Toplice");
		slovenianPostOffices.put("8351", "Straža");
		slovenianPostOffices.put("8360", "Žužemberk");
		slovenianPostOffices.put("8361", "Dvor");
		slovenianPostOffices.put("8362", "Hinje");
		slovenianPostOffices.put("9000", "Murska Sobota");
		slovenianPostOffices.put("9001", "Murska Sobota - P.P.");
		slovenianPostOffices.put("9201", "Puconci");
		slovenianPostOffices.put("9202", "Mačkovci");
		slovenianPostOffices.put("9203", "Petrovci");
		slovenianPostOffices.put("9204", "Šalovci");
		slovenianPostOffices.put("9205", "Hodoš/Hodos");
		slovenianPostOffices.put("9206", "Križevci");
		slovenianPostOffices.put("9207", "Prosenjakovci/Partosfalva");
		slovenianPostOffices.put("9208", "Fokovci");
		slovenianPostOffices.put("9220", "Lendava/Lendva");
		slovenianPostOffices.put("9221", "Martjanci");
		slovenianPostOffices.put("9222", "Bogojina");
		slovenianPostOffices.put("9223", "Dobrovnik/Dobronak");
		slovenianPostOffices.put("9224", "Turnišče");
		slovenianPostOffices.put("9225", "Velika Polana");
		slovenianPostOffices.put("9226", "Moravske Toplice");
		slovenianPostOffices.put("9227", "Kobilje");
		slovenianPostOffices.put("9231", "Beltinci");
		slovenianPostOffices.put("9232", "Črenšovci");
		slovenianPostOffices.put("9233", "Odranci");
		slovenianPostOffices.put("9240", "Ljutomer");
		slovenianPostOffices.put("9241", "Veržej");
		slovenianPostOffices.put("9242", "Križevci pri Ljutomeru");
		slovenianPostOffices.put("9243", "Mala Nedelja");
		slovenianPostOffices.put("9244", "Sveti Jurij ob Ščavnici");
		slovenianPostOffices.put("9245", "Spodnji Ivanjci");
		slovenianPostOffices.put("9250", "Gornja Radgona");
		slovenianPostOffices.put("9251", "Tišina");
		slovenianPostOffices.put("9252", "Radenci");
		slovenianPostOffices.put("9253", "Apače");
		slovenianPostOffices.put("9261", "Cankova");
		slovenianPostOffices.put("9262", "Rogašovci");
		slovenianPostOffices.put("9263", "Kuzma");
		slovenianPostOffices.put("9264", "Grad");
		slovenianPostOffices.put("9265", "Bodonci");
		// From here on the values are names of organisations and postal units, not places, and
		// they are listed out of numeric order, which a HashMap does not preserve anyway. Some of
		// them equal place names above, for example "Krka" under both 1301 and 8501.
		slovenianPostOffices.put("3505", "Merkur");
		slovenianPostOffices.put("3600", "Pošta Slovenije, PE Celje");
		slovenianPostOffices.put("6503", "Adriatic Slovenica, Zavarovalna družba");
		slovenianPostOffices.put("6502", "Banka Koper");
		slovenianPostOffices.put("6504", "Intereuropa");
		slovenianPostOffices.put("6501", "Luka Koper");
		slovenianPostOffices.put("6600", "Pošta Slovenije, PE Koper");
		slovenianPostOffices.put("4600", "Pošta Slovenije, PE Kranj");
		// Same value as 1282, so the reverse lookup of this name may yield either code.
		slovenianPostOffices.put("4502", "Sava");
		slovenianPostOffices.put("1002", "Pošta Slovenije, PE PLC");
		slovenianPostOffices.put("1517", "Abanka Vipa");
		slovenianPostOffices.put("1505", "Banka Slovenije");
		slovenianPostOffices.put("1533", "BTC");
		slovenianPostOffices.put("1512", "Cankarjeva založba");
		slovenianPostOffices.put("1524", "Carinarnica Ljubljana");
		slovenianPostOffices.put("1523", "Carinska uprava Republike Slovenije");
		slovenianPostOffices.put("1522", "Chemo");
		slovenianPostOffices.put("1510", "Dnevnik");
		slovenianPostOffices.put("1509", "Delo");
		slovenianPostOffices.put("1538", "DZS");
		slovenianPostOffices.put("1516", "Elektro Ljubljana");
		slovenianPostOffices.put("1528", "Emona");
		slovenianPostOffices.put("1540", "EPPS – Elektronsko pismo Pošte Slovenije");
		slovenianPostOffices.put("1504", "Gospodarska zbornica Slovenije");
		slovenianPostOffices.put("1521", "Iskra Invest");
		slovenianPostOffices.put("1545", "Kanal A");
		slovenianPostOffices.put("1542", "KDD – Centralna klirinško depotna družba");
		slovenianPostOffices.put("1525", "Klinični center Ljubljana");
		slovenianPostOffices.put("1544", "Droga Kolinska");
		slovenianPostOffices.put("1514", "Kompas");
		slovenianPostOffices.put("1526", "Lek");
		slovenianPostOffices.put("1502", "Ministrstvo za finance");
		slovenianPostOffices.put("1501", "Ministrstvo za notranje zadeve");
		slovenianPostOffices.put("1535", "Ministrstvo za promet");
		slovenianPostOffices.put("1536", "Mladinska knjiga Založba");
		slovenianPostOffices.put("1537", "Mobitel");
		slovenianPostOffices.put("1520", "Nova Ljubljanska banka");
		slovenianPostOffices.put("1534", "Okrajno sodišče v Ljubljani");
		slovenianPostOffices.put("1503", "Okrožno sodišče v Ljubljani");
		slovenianPostOffices.put("1527", "Petrol");
		slovenianPostOffices.put("1600", "Pošta Slovenije, PE Ljubljana");
		slovenianPostOffices.put("1550", "RTV Slovenija");
		slovenianPostOffices.put("1532", "Salamonov oglasnik");
		slovenianPostOffices.put("1513", "SKB banka");
		slovenianPostOffices.put("1511", "Slovenijales");
		slovenianPostOffices.put("1506", "Slovenske železnice");
		slovenianPostOffices.put("1519", "SPL Ljubljana");
		slovenianPostOffices.put("1543", "Športna loterija");
		slovenianPostOffices.put("1546", "Telekom Slovenije");
		slovenianPostOffices.put("1547", "Telekom Slovenije, PE Ljubljana");
		slovenianPostOffices.put("1518", "ZPIZ, Zavod za pokoj. in inval. zav. Slov.");
		slovenianPostOffices.put("1507", "ZZZS, Zavod za zdrav. zav. Slov.");
		slovenianPostOffices.put("1529", "Žito");
		slovenianPostOffices.put("2002", "Pošta Slovenije, PE PLC Maribor");
		slovenianPostOffices.put("2504", "Večer");
		slovenianPostOffices.put("2502", "FURS, Finančni urad Maribor");
		slovenianPostOffices.put("2509", "Elektro Maribor");
		slovenianPostOffices.put("2506", "Henkel Slovenija");
		slovenianPostOffices.put("2505", "Nova Kreditna banka Maribor");
		slovenianPostOffices.put("2503", "Okrajno in okrožno sodišče v Mariboru");
		slovenianPostOffices.put("2500", "Pošta Slovenije, uprava");
		slovenianPostOffices.put("2600", "Pošta Slovenije, PE Maribor");
		slovenianPostOffices.put("2603", "Pošta Slovenije, PE PLC Maribor, Centralno skladišče");
		slovenianPostOffices.put("2609", "Pošta Slovenije, PE PLC Maribor, Paketni ekspedit");
		slovenianPostOffices.put("2610", "Pošta Slovenije, Centralna RA pisarna");
		slovenianPostOffices.put("2501", "Upravna enota Maribor");
		slovenianPostOffices.put("2507", "Zavarovalnica Maribor");
		slovenianPostOffices.put("9501", "Mura");
		slovenianPostOffices.put("9600", "Pošta Slovenije, PE Murska Sobota");
		// Same value as 3505, so either code may come back from a reverse lookup.
		slovenianPostOffices.put("4501", "Merkur");
		slovenianPostOffices.put("5600", "Pošta Slovenije, PE Nova Gorica");
		// Same value as 1301, so the reverse lookup of this name can return either code.
		slovenianPostOffices.put("8501", "Krka");
		slovenianPostOffices.put("8600", "Pošta Slovenije, PE Novo mesto");
		slovenianPostOffices.put("9502", "Radenska d.d.");
		slovenianPostOffices.put("3503", "Gorenje");
		slovenianPostOffices.put("3504", "ERA");
	}

	/**
	 * Returns a list of all the countries, sorted by their readable name
	 * @return List of all the countries on the world
	 */
	public static List<CountryHolder> getAllCountries() {
		// Read on every call, so the names follow the locale configured at the moment of the call.
		// Holders built by earlier calls keep their old names.
		Locale outputLocaleText = DefaultProperties.getInstance().getLocale();
		List<CountryHolder> all = new ArrayList<>();

		// Locale.getISOCountries returns the two-letter ISO 3166 codes known to the JDK, already
		// in upper case. Each code gets exactly one holder, so the list is as long as that array.
		for (String countryCode : Locale.getISOCountries()) {
			// An empty language gives a locale that carries only the country, which is all
			// getDisplayCountry needs. getCountry then returns the code unchanged, e.g. "DE".
			Locale countryLocale = new Locale("", countryCode);
			CountryHolder holder = new CountryHolder();
			holder.setCountryCode(countryLocale.getCountry());
			// The name is rendered in outputLocaleText, not in the country's own language. For
			// "DE", an English locale yields "Germany" and a German one "Deutschland".
			// getDisplayCountry returns the code itself rather than null when no localized name
			// exists.
			holder.setReadableName(countryLocale.getDisplayCountry(outputLocaleText));
			all.add(holder);
		}
		// Comparator.comparing uses String.compareTo, which orders by UTF-16 code units and
		// ignores the locale. In German, "Österreich" starts with U+00D6 and so sorts after
		// "Zypern", not among the O names. List.sort is stable, so equal names keep their ISO
		// order.
		all.sort(Comparator.comparing(CountryHolder::getReadableName));

		// Each call returns a new list of new holders, so changes a caller makes do not affect
		// later calls.
		return all;
	}

	/**
	 * Linear scan that returns the first holder whose code equals countryCode, or null when none
	 * does; an empty list also gives null. Objects.equals lets a null code match a holder whose
	 * code is null instead of throwing. Matching is exact and case-sensitive, so "si" does not
	 * find the holder with "SI". The result is an element of the list passed in, so it matches by
	 * identity only within that list, for example as the preselected item of a list from
	 * getAllCountries.
	 */
	public static CountryHolder getCountryHolder(List<CountryHolder> all, String countryCode) {
		for (CountryHolder holder : all) {
			if (Objects.equals(holder.getCountryCode(), countryCode)) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Returns the display name of a country code. Only the language of the configured locale is
	 * copied into the new Locale. The name is rendered in the configured locale, as in the country
	 * list. An unknown code comes back unchanged, and an empty code gives an empty string.
	 */
	public static String getCountryForCode(String countryCode) {
		// Taken fresh on each call, as in getAllCountries, so repeated calls can return different
		// names after the configured locale changes.
		Locale outputLocaleText = DefaultProperties.getInstance().getLocale();
		// The Locale constructor upper-cases the country, so "de" and "DE" give the same name. A
		// null countryCode makes the constructor throw a NullPointerException.
		Locale countryLocale = new Locale(outputLocaleText.getLanguage(), countryCode);
		// Only the country part and the display locale decide the text. With an English configured
		// locale, "SI" gives "Slovenia".
		return countryLocale.getDisplayCountry(outputLocaleText);
	}

	/**
	 * Treats text as a postcode key and returns the stored name, e.g. "4260" gives "Bled". Null is
	 * returned both for a holder whose code is not "SI" and for an unknown code. selectedCountry
	 * must not be null, because its code is read first.
	 */
	public static String checkCityForPostOffice(CountryHolder selectedCountry, String text) {
		// The literal comes first in equals, so a holder with a null code simply fails the test.
		// The key test needs an exact match, so "1000 " with a trailing space or "01000" falls
		// through to null. A null text just fails containsKey, since no null key is ever put.
		if ("SI".equals(selectedCountry.getCountryCode()) && slovenianPostOffices.containsKey(text)) {
			return slovenianPostOffices.get(text);
		}

		return null;
	}

	/**
	 * Runs the lookup the other way: text is taken as a name, and the first entry whose value
	 * equals it ignoring case supplies the code, e.g. "bled" returns "4260". Only a whole value
	 * matches. As in the forward lookup, null covers both a holder whose code is not "SI" and no
	 * match, and selectedCountry must not be null.
	 */
	public static String checkPostOfficeCodeForCity(CountryHolder selectedCountry, String text) {
		// Only the "SI" branch reads text. Other countries go straight to null, even when text is
		// null.
		if ("SI".equals(selectedCountry.getCountryCode())) {
			// Scans the whole table on every call. When a name is stored under two keys, as
			// "Logatec" is under 1370 and 1371, the code returned is whichever one HashMap
			// iteration reaches first. That order is unspecified and can change with the map's
			// capacity.
			for (Map.Entry<String, String> entry : slovenianPostOffices.entrySet()) {
				// The method is called on text, so a null text throws a NullPointerException on
				// the first entry when the country is "SI". equalsIgnoreCase folds case character
				// by character, which covers letters such as Š and š: "šentjur" matches "Šentjur"
				// and returns "3230".
				if (text.equalsIgnoreCase(entry.getValue())) {
					// Concatenating an empty string produces a String with the same characters as
					// the key.
					return entry.getKey() + "";
				}
			}
			// Reached when no name matches. The text is then tried as a postcode key, so "3000"
			// returns the stored name "Celje", and any other text returns null.
			return slovenianPostOffices.get(text);
		}

		// Reached for every holder whose code is not "SI", whatever text holds.
		return null;
	}

}
