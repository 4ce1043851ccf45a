-- The bundled database: Russian taught to English and Spanish speakers. build.sh turns it into
-- res/raw/android1..7 and the expansion file's Database/hellohello.sqlite.
-- Learner's languages are column names (English, Spanish) and SentenceLanguage/Language values,
-- next to Russian and its romanisation RRegional. LessonSeqNo = LessonOrder = lesson number, and
-- the quiz tables use LessonId = LessonSeqNo (CommonStrings.questionValue = answerValue = 0).
PRAGMA page_size = 1024;

CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE hhContent (English TEXT, Spanish TEXT);
CREATE TABLE hhLanguageMasterList (Language TEXT, Aboutus TEXT);
CREATE TABLE hhLessonMaster (LessonLanguage TEXT, Level TEXT, LessonOrder INTEGER, LessonSeqNo INTEGER,
	LessonText TEXT, LessonInfo TEXT, HS TEXT);
CREATE TABLE hhInstructionSet (Language TEXT, Header TEXT);
CREATE TABLE hhLessonSentenceInfo (LessonNo INTEGER, SentenceLanguage TEXT, SentenceText TEXT);
CREATE TABLE hhLessonShortSentences (SentenceID INTEGER PRIMARY KEY, LessonId INTEGER, LessonNo INTEGER,
	SentenceSeqNo INTEGER, SentenceLanguage TEXT, SentenceText TEXT, AudioDuration TEXT);
CREATE TABLE IntroVideo (AudioDuration TEXT, English TEXT, Spanish TEXT);
CREATE TABLE hhLessonQuestions (LessonId INTEGER, QuestionNo INTEGER, QuestionText TEXT);
CREATE TABLE hhLessonAnswers (LessonId INTEGER, AnswerText TEXT, Correct TEXT);
CREATE TABLE BuildYourVocab (LessonNo INTEGER, SentenceSeqNo INTEGER, SentenceLanguage TEXT,
	SentenceText TEXT, WL TEXT);
CREATE TABLE hhWL (WL TEXT, WLSeqNo TEXT, Language TEXT, WLName TEXT);
CREATE TABLE hhWLMaster (WL TEXT, English TEXT, Spanish TEXT);
CREATE TABLE hhWLDetails (Russian TEXT, English TEXT, Spanish TEXT);
CREATE TABLE Notes (NotesID INTEGER PRIMARY KEY AUTOINCREMENT, lessonid INTEGER, NotesName TEXT, Date TEXT);

INSERT INTO android_metadata VALUES ('en_US');

-- UI strings: row i (rowid order) is CommonStrings.localizedList index i. An empty Spanish cell
-- falls back to English; indexes listed nowhere get a "Label <i>" placeholder.
CREATE TEMP TABLE ui (i INTEGER PRIMARY KEY, en TEXT, es TEXT);
INSERT INTO ui VALUES
(0,'Russian','Ruso'), (1,'English','Inglés'), (2,'Spanish','Español'), (3,'Language','Idioma'),
(4,'About Us','Sobre nosotros'), (5,'Sound','Sonido'), (6,'On','Activado'), (7,'Off','Desactivado'),
(8,'Back','Atrás'), (9,'Next','Siguiente'), (10,'Previous','Anterior'), (11,'Play','Reproducir'),
(12,'Pause','Pausa'), (13,'Stop','Detener'), (14,'Replay','Repetir'), (15,'Close','Cerrar'),
(16,'Cancel','Cancelar'), (17,'Yes','Sí'), (18,'No','No'),
(19,'Lesson','Lección'), (20,'Part','Parte'), (21,'Level','Nivel'),
(22,'Contact Us','Contacto'), (23,'Help','Ayuda'), (24,'Settings','Ajustes'),
(25,'Rate this app','Valora la aplicación'), (26,'Rate now','Valorar ahora'), (27,'Later','Más tarde'),
(28,'Check','Comprobar'), (29,'Correct!','¡Correcto!'), (30,'Try again','Inténtalo de nuevo'),
(31,'Well done!','¡Muy bien!'), (32,'Score','Puntuación'), (33,'Translate','Traducir'),
(34,'Show Text','Mostrar texto'), (35,'Loading...','Cargando...'), (36,'Please wait','Espera, por favor'),
(37,'Buy','Comprar'), (38,'Hide Text','Ocultar texto'), (39,'Restore Purchases','Restaurar compras'),
(40,'Watch the Video','Mira el vídeo'), (41,'Delete','Eliminar'), (42,'Edit','Editar'),
(43,'New Note','Nueva nota'), (44,'Word of the Day','Palabra del día'),
(56,'In this lesson:','En esta lección:'), (57,'Beginner','Principiante'), (58,'Intermediate','Intermedio'),
(59,'Advanced','Avanzado'), (60,'Lesson Progress','Progreso de la lección'),
(61,'Complete Course','Curso completo'), (62,'Only','Solo'), (64,'Extras','Extras'),
(66,'View Video','Ver vídeo'), (67,'View Text','Ver texto'), (69,'Done','Hecho'),
(78,'View Notes','Ver notas'), (85,'Lessons','Lecciones'), (86,'Notes','Notas'), (87,'Search','Buscar'),
(88,'No matching words or sentences were found.','No se encontraron palabras ni frases.'),
(93,'Now You Read It','Ahora léelo tú'), (94,'Now You Listen','Ahora escucha tú'), (97,'OK','Aceptar'),
(98,'Highlighting On','Resaltado activado'), (99,'Highlighting Off','Resaltado desactivado'),
(100,'Record','Grabar'),
(107,'You have no recordings for this lesson yet.','Todavía no tienes grabaciones en esta lección.'),
(116,'Save','Guardar'), (150,'Course Progress','Progreso del curso'),
(157,'Previous part','Parte anterior'), (158,'Next part','Parte siguiente'),
(159,'Lesson navigation','Navegación de la lección'), (160,'Choose a level','Elige un nivel'),
(161,'Menu','Menú'), (162,'Open the list of lessons','Abre la lista de lecciones'),
(163,'Swipe right for the previous part','Desliza a la derecha para la parte anterior'),
(164,'Swipe left for the next part','Desliza a la izquierda para la parte siguiente'),
(165,'Tap a lesson to start it','Toca una lección para empezar'),
(166,'Unlock every lesson with the complete course','Desbloquea todas las lecciones con el curso completo'),
(167,'Translation','Traducción'), (168,'Previous sentence','Frase anterior'),
(169,'Play sentence','Reproducir frase'), (170,'Next sentence','Frase siguiente'),
(171,'Record / stop','Grabar / parar'), (172,'Play your recording','Escucha tu grabación'),
(173,'Hear the native speaker','Escucha al hablante nativo'), (174,'Show text','Mostrar texto'),
(175,'Show translation','Mostrar traducción'), (176,'Show recordings','Mostrar grabaciones'),
(177,'Play sentence again','Repetir la frase'),
(178,'Choose a level and a lesson. Each lesson has eight parts.','Elige un nivel y una lección. Cada lección tiene ocho partes.'),
(179,'Your progress in the whole course','Tu progreso en todo el curso'),
(180,'Read the question and tap the right bubble.','Lee la pregunta y toca la burbuja correcta.'),
(181,'Watch the lesson video.','Mira el vídeo de la lección.'),
(182,'Watch and follow the Russian text.','Mira y sigue el texto en ruso.'),
(183,'Watch and follow the text with its translation.','Mira y sigue el texto con su traducción.'),
(184,'Listen, record yourself and compare.','Escucha, grábate y compara.'),
(185,'Listen and type what you hear.','Escucha y escribe lo que oyes.'),
(239,'Read the question','Lee la pregunta'), (240,'Listen to the sentence','Escucha la frase'),
(242,'Tap the brick with the right meaning','Toca el ladrillo con el significado correcto'),
(243,'Tap a highlighted word to see related words.','Toca una palabra resaltada para ver palabras relacionadas.'),
(261,'Your score','Tu puntuación'), (289,'Show romanisation','Mostrar transliteración');
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 289)
INSERT INTO hhContent SELECT coalesce(en, 'Label ' || n.i), coalesce(es, '') FROM n LEFT JOIN ui USING (i) ORDER BY n.i;

INSERT INTO hhLanguageMasterList VALUES
('English', '<b>Russian for beginners</b><br>Learn everyday Russian with short video dialogues. Each lesson has eight parts: watch, read, understand, speak, write, answer, listen and build your vocabulary.<br><br>This build carries a sample course: lessons 1 and 2 are complete.'),
('Spanish', '<b>Ruso para principiantes</b><br>Aprende el ruso de cada día con diálogos cortos en vídeo. Cada lección tiene ocho partes: mirar, leer, entender, hablar, escribir, responder, escuchar y ampliar el vocabulario.<br><br>Esta versión trae un curso de muestra: las lecciones 1 y 2 están completas.');

-- Lessons: "Lesson N: title", LessonInfo points split by |, HS the situation text (HTML).
CREATE TEMP TABLE lesson (n INTEGER PRIMARY KEY, en TEXT, en_info TEXT, es TEXT, es_info TEXT);
INSERT INTO lesson VALUES
(1,'Greetings','Say hello and goodbye|Ask how someone is|Informal and formal greetings',
	'Saludos','Saludar y despedirse|Preguntar qué tal|Saludos formales e informales'),
(2,'Introductions','Say your name|Ask for a name|Say where you are from',
	'Presentaciones','Decir tu nombre|Preguntar el nombre|Decir de dónde eres'),
(3,'Numbers','Count from one to ten|Ask how many|Say a phone number',
	'Los números','Contar del uno al diez|Preguntar cuántos|Decir un número de teléfono'),
(4,'Family','Name family members|Talk about brothers and sisters|Use my and your',
	'La familia','Nombrar a la familia|Hablar de los hermanos|Usar mi y tu'),
(5,'At the Café','Order a drink|Ask for the bill|Say please and thank you',
	'En la cafetería','Pedir una bebida|Pedir la cuenta|Decir por favor y gracias'),
(6,'Colours','Name colours|Describe things|Ask what colour something is',
	'Los colores','Nombrar colores|Describir cosas|Preguntar de qué color es algo'),
(7,'Days of the Week','Name the days|Say today and tomorrow|Make a date',
	'Los días de la semana','Nombrar los días|Decir hoy y mañana|Quedar con alguien'),
(8,'Time','Ask the time|Say the hours|Morning, day and evening',
	'La hora','Preguntar la hora|Decir las horas|Mañana, tarde y noche'),
(9,'Food','Name common foods|Say what you like|Ask what there is to eat',
	'La comida','Nombrar comidas|Decir lo que te gusta|Preguntar qué hay de comer'),
(10,'Shopping','Ask the price|Say what you want|Pay in a shop',
	'De compras','Preguntar el precio|Decir lo que quieres|Pagar en una tienda'),
(11,'In the City','Name places in town|Ask where something is|Say near and far',
	'En la ciudad','Nombrar lugares|Preguntar dónde está algo|Decir cerca y lejos'),
(12,'Directions','Turn left and right|Go straight on|Understand simple directions',
	'Cómo llegar','Girar a la izquierda y a la derecha|Seguir recto|Entender indicaciones'),
(13,'Transport','Take the metro|Buy a ticket|Ask which bus to take',
	'El transporte','Tomar el metro|Comprar un billete|Preguntar qué autobús tomar'),
(14,'At the Hotel','Book a room|Check in|Ask about breakfast',
	'En el hotel','Reservar una habitación|Registrarse|Preguntar por el desayuno'),
(15,'Weather','Talk about the weather|Name the seasons|Hot and cold',
	'El tiempo','Hablar del tiempo|Nombrar las estaciones|Calor y frío'),
(16,'Hobbies','Say what you like doing|Ask about free time|Sport and music',
	'Aficiones','Decir qué te gusta hacer|Preguntar por el tiempo libre|Deporte y música'),
(17,'Work','Say your job|Ask where someone works|Talk about the office',
	'El trabajo','Decir tu profesión|Preguntar dónde trabaja alguien|Hablar de la oficina'),
(18,'At the Doctor','Say what hurts|Understand advice|Ask for a chemist',
	'En el médico','Decir qué te duele|Entender consejos|Preguntar por una farmacia'),
(19,'Clothes','Name clothes|Ask for a size|Try something on',
	'La ropa','Nombrar la ropa|Pedir una talla|Probarse algo'),
(20,'At Home','Name the rooms|Describe your flat|Invite a guest',
	'En casa','Nombrar las habitaciones|Describir tu piso|Invitar a un amigo'),
(21,'Travel','Plan a trip|Pack a bag|At the airport',
	'De viaje','Planear un viaje|Hacer la maleta|En el aeropuerto'),
(22,'At the Restaurant','Book a table|Order a meal|Say what you think of the food',
	'En el restaurante','Reservar una mesa|Pedir la comida|Opinar sobre la comida'),
(23,'Friends','Describe a friend|Talk about character|Make plans together',
	'Amigos','Describir a un amigo|Hablar del carácter|Hacer planes juntos'),
(24,'Plans','Talk about the future|Make an appointment|Accept and decline',
	'Planes','Hablar del futuro|Concertar una cita|Aceptar y rechazar'),
(25,'Sport','Name sports|Say how often|Talk about a match',
	'El deporte','Nombrar deportes|Decir con qué frecuencia|Hablar de un partido'),
(26,'Holidays','New Year and birthdays|Give good wishes|Give a present',
	'Fiestas','Año Nuevo y cumpleaños|Felicitar a alguien|Hacer un regalo'),
(27,'Past Events','Say what you did|Yesterday and last week|Tell a short story',
	'El pasado','Decir lo que hiciste|Ayer y la semana pasada|Contar una historia corta'),
(28,'Studies','Talk about school|Name subjects|Say what you study',
	'Los estudios','Hablar del colegio|Nombrar asignaturas|Decir qué estudias'),
(29,'On the Phone','Answer the phone|Ask for someone|Leave a message',
	'Por teléfono','Contestar al teléfono|Preguntar por alguien|Dejar un mensaje'),
(30,'Review','Review the course|Everyday dialogues|Test yourself',
	'Repaso','Repasar el curso|Diálogos cotidianos|Ponte a prueba');
CREATE TEMP TABLE situation (n INTEGER PRIMARY KEY, en TEXT, es TEXT);
INSERT INTO situation VALUES
(1,'Two friends meet in the street and ask how they are. Later a student greets her teacher and says goodbye.',
	'Dos amigos se encuentran en la calle y se preguntan qué tal están. Después, una estudiante saluda a su profesor y se despide.'),
(2,'Ivan meets Anna, a student from Madrid, at a party. They say their names and where they are from.',
	'Iván conoce a Anna, una estudiante de Madrid, en una fiesta. Se dicen sus nombres y de dónde son.');
INSERT INTO hhLessonMaster
SELECT lang, CASE WHEN n <= 10 THEN 'Low' WHEN n <= 20 THEN 'Mid' ELSE 'High' END, n, n,
	word || ' ' || n || ': ' || title, info, '<b>' || title || '</b><br>' || coalesce(hs, replace(info, '|', '<br>'))
FROM (SELECT 'English' lang, 'Lesson' word, l.n, l.en title, en_info info, s.en hs FROM lesson l LEFT JOIN situation s USING (n)
	UNION ALL
	SELECT 'Spanish', 'Lección', l.n, l.es, es_info, s.es FROM lesson l LEFT JOIN situation s USING (n))
ORDER BY lang, n;

-- Side-button headers, in part order 1, 2, 3, 4, 7 (parts 0, 5 and 6 take UI strings 40, 93, 94).
INSERT INTO hhInstructionSet VALUES
('English','Watch and Read'), ('English','Get the Meaning'), ('English','Now You Say It'),
('English','Now You Write It'), ('English','Build Your Vocabulary'),
('Spanish','Mira y lee'), ('Spanish','Entiende el sentido'), ('Spanish','Ahora dilo tú'),
('Spanish','Ahora escríbelo tú'), ('Spanish','Amplía tu vocabulario');

-- Intro video captions, cue start "mm:ss:cc".
INSERT INTO IntroVideo VALUES
('00:00:00','Welcome! Let us learn Russian.','¡Bienvenido! Vamos a aprender ruso.'),
('00:02:00','Each lesson starts with a short video.','Cada lección empieza con un vídeo corto.'),
('00:04:00','Then you read, speak, write and listen.','Después lees, hablas, escribes y escuchas.');

-- Lesson sentences: one per SentenceSeqNo in each language, cue start in Video/lesson<N>.mp4 and
-- clip Audio/<N>-<seq>.mp3. The first four rows (rowids 1-4) are lesson 1, sentence 1.
CREATE TEMP TABLE sentence (lesson INTEGER, seq INTEGER, ru TEXT, rr TEXT, en TEXT, es TEXT, cue TEXT);
INSERT INTO sentence VALUES
(1,1,'Привет!','Privet!','Hi!','¡Hola!','00:00:50'),
(1,2,'Как дела?','Kak dela?','How are you?','¿Qué tal?','00:02:50'),
(1,3,'Хорошо, спасибо.','Khorosho, spasibo.','Fine, thank you.','Bien, gracias.','00:04:50'),
(1,4,'А у тебя?','A u tebya?','And you?','¿Y tú?','00:06:50'),
(1,5,'Тоже хорошо.','Tozhe khorosho.','I am fine too.','Yo también estoy bien.','00:08:50'),
(1,6,'Пока!','Poka!','Bye!','¡Chao!','00:10:50'),
(1,7,'Добрый день!','Dobryy den!','Good afternoon!','¡Buenas tardes!','00:12:50'),
(1,8,'До свидания!','Do svidaniya!','Goodbye!','¡Adiós!','00:14:50'),
(2,1,'Как тебя зовут?','Kak tebya zovut?','What is your name?','¿Cómo te llamas?','00:00:50'),
(2,2,'Меня зовут Анна.','Menya zovut Anna.','My name is Anna.','Me llamo Anna.','00:02:50'),
(2,3,'А тебя?','A tebya?','And you?','¿Y tú?','00:04:50'),
(2,4,'Я Иван.','Ya Ivan.','I am Ivan.','Soy Iván.','00:06:50'),
(2,5,'Очень приятно!','Ochen priyatno!','Nice to meet you!','¡Mucho gusto!','00:08:50'),
(2,6,'Откуда ты?','Otkuda ty?','Where are you from?','¿De dónde eres?','00:10:50'),
(2,7,'Я из Москвы.','Ya iz Moskvy.','I am from Moscow.','Soy de Moscú.','00:12:50'),
(2,8,'А я из Мадрида.','A ya iz Madrida.','And I am from Madrid.','Y yo soy de Madrid.','00:14:50');
INSERT INTO hhLessonShortSentences (LessonId, LessonNo, SentenceSeqNo, SentenceLanguage, SentenceText, AudioDuration)
SELECT lesson, lesson, seq, lang, text, cue FROM (
	SELECT lesson, seq, 1 k, 'Russian' lang, ru text, cue FROM sentence
	UNION ALL SELECT lesson, seq, 2, 'RRegional', '<br/>' || rr, cue FROM sentence
	UNION ALL SELECT lesson, seq, 3, 'English', en, cue FROM sentence
	UNION ALL SELECT lesson, seq, 4, 'Spanish', es, cue FROM sentence)
ORDER BY lesson, seq, k;

-- Dialogue lines; each Russian short sentence occurs verbatim in one Russian line.
CREATE TEMP TABLE line (lesson INTEGER, no INTEGER, ru TEXT, en TEXT, es TEXT);
INSERT INTO line VALUES
(1,1,'Привет! Как дела?','Hi! How are you?','¡Hola! ¿Qué tal?'),
(1,2,'Хорошо, спасибо. А у тебя?','Fine, thank you. And you?','Bien, gracias. ¿Y tú?'),
(1,3,'Тоже хорошо. Пока!','I am fine too. Bye!','Yo también estoy bien. ¡Chao!'),
(1,4,'Добрый день!','Good afternoon!','¡Buenas tardes!'),
(1,5,'До свидания!','Goodbye!','¡Adiós!'),
(2,1,'Как тебя зовут?','What is your name?','¿Cómo te llamas?'),
(2,2,'Меня зовут Анна. А тебя?','My name is Anna. And you?','Me llamo Anna. ¿Y tú?'),
(2,3,'Я Иван. Очень приятно!','I am Ivan. Nice to meet you!','Soy Iván. ¡Mucho gusto!'),
(2,4,'Откуда ты?','Where are you from?','¿De dónde eres?'),
(2,5,'Я из Москвы.','I am from Moscow.','Soy de Moscú.'),
(2,6,'А я из Мадрида.','And I am from Madrid.','Y yo soy de Madrid.');
INSERT INTO hhLessonSentenceInfo
SELECT lesson, lang, text FROM (
	SELECT lesson, no, 1 k, 'Russian' lang, ru text FROM line
	UNION ALL SELECT lesson, no, 2, 'English', en FROM line
	UNION ALL SELECT lesson, no, 3, 'Spanish', es FROM line)
ORDER BY lesson, k, no;

-- Read-it quiz: "Russian<br>romanisation"; four answers per question, in question order.
INSERT INTO hhLessonQuestions VALUES
(1,1,'Как дела?<br>Kak dela?'), (1,2,'Привет!<br>Privet!'),
(1,3,'Хорошо, спасибо. А у тебя?<br>Khorosho, spasibo. A u tebya?'), (1,4,'Пока!<br>Poka!'),
(1,5,'Добрый день!<br>Dobryy den!'), (1,6,'До свидания!<br>Do svidaniya!'),
(2,1,'Как тебя зовут?<br>Kak tebya zovut?'), (2,2,'Откуда ты?<br>Otkuda ty?'),
(2,3,'Меня зовут Анна. А тебя?<br>Menya zovut Anna. A tebya?'),
(2,4,'Я Иван. Очень приятно!<br>Ya Ivan. Ochen priyatno!'),
(2,5,'Ты из Москвы?<br>Ty iz Moskvy?'), (2,6,'Анна из Москвы?<br>Anna iz Moskvy?');
INSERT INTO hhLessonAnswers VALUES
(1,'Хорошо, спасибо.<br>Khorosho, spasibo.','C'), (1,'Меня зовут Анна.<br>Menya zovut Anna.','IC'),
(1,'Я из Москвы.<br>Ya iz Moskvy.','IC'), (1,'До свидания!<br>Do svidaniya!','IC'),
(1,'Привет!<br>Privet!','C'), (1,'Спасибо.<br>Spasibo.','IC'),
(1,'Тоже хорошо.<br>Tozhe khorosho.','IC'), (1,'Хорошо.<br>Khorosho.','IC'),
(1,'Тоже хорошо.<br>Tozhe khorosho.','C'), (1,'Как дела?<br>Kak dela?','IC'),
(1,'Добрый день!<br>Dobryy den!','IC'), (1,'Привет!<br>Privet!','IC'),
(1,'Пока!<br>Poka!','C'), (1,'Как дела?<br>Kak dela?','IC'),
(1,'Спасибо.<br>Spasibo.','IC'), (1,'Тоже хорошо.<br>Tozhe khorosho.','IC'),
(1,'Добрый день!<br>Dobryy den!','C'), (1,'Пока!<br>Poka!','IC'),
(1,'Тоже хорошо.<br>Tozhe khorosho.','IC'), (1,'Спасибо.<br>Spasibo.','IC'),
(1,'До свидания!<br>Do svidaniya!','C'), (1,'Как дела?<br>Kak dela?','IC'),
(1,'Привет!<br>Privet!','IC'), (1,'А у тебя?<br>A u tebya?','IC'),
(2,'Меня зовут Анна.<br>Menya zovut Anna.','C'), (2,'Я из Москвы.<br>Ya iz Moskvy.','IC'),
(2,'Хорошо, спасибо.<br>Khorosho, spasibo.','IC'), (2,'Пока!<br>Poka!','IC'),
(2,'Я из Москвы.<br>Ya iz Moskvy.','C'), (2,'Меня зовут Иван.<br>Menya zovut Ivan.','IC'),
(2,'Очень приятно!<br>Ochen priyatno!','IC'), (2,'Привет!<br>Privet!','IC'),
(2,'Я Иван.<br>Ya Ivan.','C'), (2,'Я из Мадрида.<br>Ya iz Madrida.','IC'),
(2,'Как дела?<br>Kak dela?','IC'), (2,'До свидания!<br>Do svidaniya!','IC'),
(2,'Мне тоже очень приятно!<br>Mne tozhe ochen priyatno!','C'), (2,'Как тебя зовут?<br>Kak tebya zovut?','IC'),
(2,'Пока!<br>Poka!','IC'), (2,'Хорошо, спасибо.<br>Khorosho, spasibo.','IC'),
(2,'Да, я из Москвы.<br>Da, ya iz Moskvy.','C'), (2,'Меня зовут Анна.<br>Menya zovut Anna.','IC'),
(2,'Очень приятно!<br>Ochen priyatno!','IC'), (2,'Как дела?<br>Kak dela?','IC'),
(2,'Нет, Анна из Мадрида.<br>Net, Anna iz Madrida.','C'), (2,'Да, Анна из Москвы.<br>Da, Anna iz Moskvy.','IC'),
(2,'Меня зовут Иван.<br>Menya zovut Ivan.','IC'), (2,'Привет!<br>Privet!','IC');

-- Build your vocabulary: sentences with at most one linked word (list wl), no digits otherwise.
CREATE TEMP TABLE voc (lesson INTEGER, seq INTEGER, pre TEXT, word TEXT, post TEXT, wl INTEGER);
INSERT INTO voc VALUES
(1,1,'','Привет','! Как дела?',1), (1,2,'','Хорошо',', спасибо.',3), (1,3,'А у тебя?','','',NULL),
(1,4,'Тоже хорошо.','','',NULL), (1,5,'','Пока','!',2), (1,6,'Добрый день!','','',NULL),
(2,1,'Как тебя зовут?','','',NULL), (2,2,'Меня зовут Анна.','','',NULL), (2,3,'','Я',' Иван.',4),
(2,4,'','Очень приятно','!',6), (2,5,'Откуда ты?','','',NULL), (2,6,'Я из ','Москвы','.',5);
INSERT INTO BuildYourVocab
SELECT lesson, seq, 'Russian', pre || CASE WHEN wl IS NULL THEN word
		ELSE '<a href="#" onClick="javascript: linkClicked(''textclick:::' || wl || ''')">' || word || '</a>' END || post,
	CASE WHEN wl IS NULL THEN 'NODATA' ELSE 'WL ' || wl END
FROM voc ORDER BY lesson, seq;

-- Word lists: WL "WL n", item WLSeqNo "WL n_i" (also the clip Audio/WL n_i.mp3).
INSERT INTO hhWLMaster VALUES
('WL 1','Greetings','Saludos'), ('WL 2','Saying goodbye','Despedidas'), ('WL 3','How are you?','¿Qué tal?'),
('WL 4','People','Personas'), ('WL 5','Cities','Ciudades'), ('WL 6','Polite words','Palabras de cortesía');
CREATE TEMP TABLE word (wl INTEGER, i INTEGER, ru TEXT, rr TEXT, en TEXT, es TEXT);
INSERT INTO word VALUES
(1,1,'Привет','Privet','Hi','Hola'), (1,2,'Здравствуйте','Zdravstvuyte','Hello (formal)','Hola (formal)'),
(1,3,'Доброе утро','Dobroye utro','Good morning','Buenos días'),
(1,4,'Добрый день','Dobryy den','Good afternoon','Buenas tardes'),
(1,5,'Добрый вечер','Dobryy vecher','Good evening','Buenas noches'),
(2,1,'Пока','Poka','Bye','Chao'), (2,2,'До свидания','Do svidaniya','Goodbye','Adiós'),
(2,3,'До завтра','Do zavtra','See you tomorrow','Hasta mañana'),
(2,4,'До встречи','Do vstrechi','See you soon','Hasta pronto'),
(3,1,'Хорошо','Khorosho','Fine','Bien'), (3,2,'Отлично','Otlichno','Great','Genial'),
(3,3,'Нормально','Normalno','Okay','Normal'), (3,4,'Плохо','Plokho','Bad','Mal'),
(4,1,'Я','Ya','I','Yo'), (4,2,'Ты','Ty','You','Tú'), (4,3,'Он','On','He','Él'),
(4,4,'Она','Ona','She','Ella'), (4,5,'Мы','My','We','Nosotros'),
(5,1,'Москва','Moskva','Moscow','Moscú'), (5,2,'Мадрид','Madrid','Madrid','Madrid'),
(5,3,'Лондон','London','London','Londres'), (5,4,'Берлин','Berlin','Berlin','Berlín'),
(6,1,'Очень приятно','Ochen priyatno','Nice to meet you','Mucho gusto'),
(6,2,'Спасибо','Spasibo','Thank you','Gracias'), (6,3,'Пожалуйста','Pozhaluysta','Please','Por favor'),
(6,4,'Извините','Izvinite','Excuse me','Perdone');
INSERT INTO hhWL
SELECT 'WL ' || wl, 'WL ' || wl || '_' || i, lang, name FROM (
	SELECT wl, i, 1 k, 'Russian' lang, ru name FROM word
	UNION ALL SELECT wl, i, 2, 'RRegional', rr FROM word
	UNION ALL SELECT wl, i, 3, 'English', en FROM word
	UNION ALL SELECT wl, i, 4, 'Spanish', es FROM word)
ORDER BY wl, k, i;

-- Word of the day.
INSERT INTO hhWLDetails VALUES
('Привет','Hi','Hola'), ('Спасибо','Thank you','Gracias'), ('Пожалуйста','Please','Por favor'),
('Хорошо','Fine','Bien'), ('До свидания','Goodbye','Adiós'), ('Очень приятно','Nice to meet you','Mucho gusto');

VACUUM;
